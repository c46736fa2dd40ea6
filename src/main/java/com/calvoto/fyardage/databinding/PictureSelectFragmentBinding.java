/*
 * Wraps the root LinearLayout of the picture_select_fragment layout and binds no child views. Both
 * inflate overloads end in bind, which only checks the root and casts it.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvoto.fyardage.R;

public final class PictureSelectFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PictureSelectFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureSelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout root. When attachToParent is true, parent
    // must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.picture_select_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureSelectFragmentBinding bind(@NonNull View rootView) {
    // No child lookup exists here that would fail on a null root, so the root is checked
    // explicitly. A root that is not a LinearLayout instead fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PictureSelectFragmentBinding((LinearLayout) rootView);
  }
}
