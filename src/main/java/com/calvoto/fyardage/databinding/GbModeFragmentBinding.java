/*
 * Gives typed access to the two child views of the gb_mode_fragment layout under a LinearLayout
 * root: a LinearLayout named btnSearch and a TextViewEx named tvLeft. inflate creates the tree and
 * hands it to bind, which resolves both children before building the holder.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class GbModeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnSearch;

  @NonNull
  public final TextViewEx tvLeft;

  private GbModeFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnSearch,
      @NonNull TextViewEx tvLeft) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.tvLeft = tvLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GbModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GbModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gb_mode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GbModeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early skips the constructor and falls through to the error path,
    // with id still naming the view that was not found.
    missingId: {
      id = R.id.btnSearch;
      LinearLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextViewEx tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type fails
      // here with ClassCastException.
      return new GbModeFragmentBinding((LinearLayout) rootView, btnSearch, tvLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
