/*
 * Wraps the menu_done layout, whose root TextViewEx is the single view referenced; no children are
 * looked up by id. inflate builds the tree, adds it to parent when asked, and passes the root to
 * bind. bind fails only on a null root or one that is not a TextViewEx.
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

public final class MenuDoneBinding implements ViewBinding {
  @NonNull
  private final TextViewEx rootView;

  private MenuDoneBinding(@NonNull TextViewEx rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextViewEx getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDoneBinding bind(@NonNull View rootView) {
    // A null root stops here with a NullPointerException rather than reaching the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MenuDoneBinding((TextViewEx) rootView);
  }
}
