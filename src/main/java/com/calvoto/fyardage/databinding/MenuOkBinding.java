/*
 * Keeps the root of the menu_ok layout, a TextViewEx, as the only bound view. inflate builds the
 * tree and, when asked, adds it to parent before handing the root to bind. bind looks up no
 * children, so it fails only on a null or non-TextViewEx root.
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

public final class MenuOkBinding implements ViewBinding {
  @NonNull
  private final TextViewEx rootView;

  private MenuOkBinding(@NonNull TextViewEx rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextViewEx getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given with attachToRoot false so the layout params fit it, and the separate
    // addView does the attaching.
    View root = inflater.inflate(R.layout.menu_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuOkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MenuOkBinding((TextViewEx) rootView);
  }
}
