/*
 * Binds the custom_spinner_row layout, whose root is itself a TextViewEx. There are no children to
 * look up, so bind only checks for null and casts the root.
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

public final class CustomSpinnerRowBinding implements ViewBinding {
  @NonNull
  private final TextViewEx rootView;

  private CustomSpinnerRowBinding(@NonNull TextViewEx rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextViewEx getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is done by addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_spinner_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerRowBinding bind(@NonNull View rootView) {
    // Explicit null check, because there is no child lookup here that would fail with a named id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextViewEx makes this cast throw a ClassCastException.
    return new CustomSpinnerRowBinding((TextViewEx) rootView);
  }
}
