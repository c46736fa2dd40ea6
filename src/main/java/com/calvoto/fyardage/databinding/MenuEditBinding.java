/*
 * Holds the root of the menu_edit layout, a TextViewEx that is the only view this binding keeps.
 * inflate creates the tree, optionally attaches it to parent, and hands the root to bind. bind
 * makes no id lookups, so it can fail only on a null root or a failed cast.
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

public final class MenuEditBinding implements ViewBinding {
  @NonNull
  private final TextViewEx rootView;

  private MenuEditBinding(@NonNull TextViewEx rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextViewEx getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuEditBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the layout's root is not a TextViewEx.
    return new MenuEditBinding((TextViewEx) rootView);
  }
}
