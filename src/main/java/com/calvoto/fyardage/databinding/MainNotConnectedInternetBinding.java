/*
 * Holds the root of the main_not_connected_internet layout. No descendants are looked up, so bind
 * only rejects a null root and casts it to LinearLayout, and inflate is a thin path to bind.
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

public final class MainNotConnectedInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MainNotConnectedInternetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNotConnectedInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNotConnectedInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's root, which bind casts;
    // any attaching is done by hand just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_not_connected_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNotConnectedInternetBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail at once with the message rootView, instead of
    // yielding a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainNotConnectedInternetBinding((LinearLayout) rootView);
  }
}
