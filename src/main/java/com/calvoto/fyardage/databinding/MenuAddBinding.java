/*
 * Binds the menu_add layout, whose root is itself the one view bound: a TextViewEx, with no child
 * lookups. inflate builds the tree, optionally adds it to parent, and passes the root to bind.
 * Because bind needs no id checks, it can only fail on a null or wrongly typed root.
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

public final class MenuAddBinding implements ViewBinding {
  @NonNull
  private final TextViewEx rootView;

  private MenuAddBinding(@NonNull TextViewEx rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextViewEx getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuAddBinding bind(@NonNull View rootView) {
    // Rejects a null root before the cast and the constructor are reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextViewEx.
    return new MenuAddBinding((TextViewEx) rootView);
  }
}
