/*
 * Binds the custom_main_toolbar layout, a LinearLayout root holding an ImageView and a TextViewEx.
 * Callers get an instance from inflate, which builds the layout and calls bind, or from bind on an
 * existing root. A binding is created only after both children are found; otherwise an exception
 * names the first missing id.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class CustomMainToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mainProfile;

  @NonNull
  public final TextViewEx tvMainNickname;

  private CustomMainToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView mainProfile,
      @NonNull TextViewEx tvMainNickname) {
    this.rootView = rootView;
    this.mainProfile = mainProfile;
    this.tvMainNickname = tvMainNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root keeps no container layout params and is not
    // placed anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; passing parent only lets it derive layout params for the root.
    View root = inflater.inflate(R.layout.custom_main_toolbar, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMainToolbarBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // main_profile is checked before tv_main_nickname, so when both are missing the message names
    // main_profile.
    missingId: {
      id = R.id.main_profile;
      ImageView mainProfile = ViewBindings.findChildViewById(rootView, id);
      if (mainProfile == null) {
        break missingId;
      }

      id = R.id.tv_main_nickname;
      TextViewEx tvMainNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvMainNickname == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a LinearLayout.
      return new CustomMainToolbarBinding((LinearLayout) rootView, mainProfile, tvMainNickname);
    }
    // The id left in id after the break is the one that was not found, turned into its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
