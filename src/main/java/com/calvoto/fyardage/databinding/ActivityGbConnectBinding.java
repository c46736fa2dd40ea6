/*
 * Binds the activity_gb_connect layout, exposing its LinearLayout root, a content LinearLayout, an
 * AppBarLayout and a Toolbar. inflate creates the view tree and passes it to bind. bind finds the
 * three children in the order content, lAppBar, toolbar and throws a NullPointerException naming
 * the first absent one. A binding exists only once all three are found, so its fields are never
 * null.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityGbConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppBarLayout lAppBar;

  @NonNull
  public final Toolbar toolbar;

  private ActivityGbConnectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull AppBarLayout lAppBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.lAppBar = lAppBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGbConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGbConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params; addView below does the attach
    // and fails if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_gb_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGbConnectBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID it is about to look up into id, so a break carries the missing
    // view's ID out of the block.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.lAppBar;
      AppBarLayout lAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lAppBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with another root type throws ClassCastException.
      return new ActivityGbConnectBinding((LinearLayout) rootView, content, lAppBar, toolbar);
    }
    // Reached only after a break, e.g. when toolbar is absent the message names the toolbar ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
