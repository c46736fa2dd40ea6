/*
 * Wraps the menu_cancel layout, where the root TextViewEx is the only view and so the only
 * reference kept. inflate creates the tree, attaches it to parent when asked, and hands the root
 * to bind. With no child ids to look up, bind only checks for null and casts.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class MenuCancelBinding implements ViewBinding {
  @NonNull
  private final TextViewEx rootView;

  private MenuCancelBinding(@NonNull TextViewEx rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextViewEx getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_cancel, parent, false);
    // Because adding happens after inflation, parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCancelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MenuCancelBinding((TextViewEx) rootView);
  }
}
