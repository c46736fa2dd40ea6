/*
 * Binds the activity_gbconnect_main layout to typed view references. The inflate methods build the
 * view tree and hand its root to bind, which looks up twelve child views by id and passes them,
 * with the root, to the private constructor. Each reference is final, so a binding stays tied to
 * the one tree it was built from. If any id is not found, bind throws a NullPointerException that
 * names the first missing id, so no binding can exist with a missing view.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds one reference per looked-up view plus the root; every field is final and is set only by
 * the private constructor, which only bind calls.
 */
public final class ActivityGbconnectMainBinding implements ViewBinding {
  /**
   * Root of the tree that bind received; it is reached through getRoot rather than as a public
   * field like the child views.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnSearch;

  @NonNull
  public final ImageView ivCircleLoading;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final AppBarLayout lAppBar;

  @NonNull
  public final LinearLayout lLayoutGBConnect;

  @NonNull
  public final LinearLayout lLayoutLoading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewEx tvDeviceName;

  @NonNull
  public final TextViewEx tvLeft;

  @NonNull
  public final TextViewEx tvNothingConnect;

  @NonNull
  public final TextViewEx tvStatus;

  /**
   * Stores the arguments exactly as given and does no checks of its own, relying on bind having
   * found every view first.
   */
  private ActivityGbconnectMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnSearch, @NonNull ImageView ivCircleLoading,
      @NonNull ImageView ivSetting, @NonNull ImageView ivStatus, @NonNull AppBarLayout lAppBar,
      @NonNull LinearLayout lLayoutGBConnect, @NonNull LinearLayout lLayoutLoading,
      @NonNull Toolbar toolbar, @NonNull TextViewEx tvDeviceName, @NonNull TextViewEx tvLeft,
      @NonNull TextViewEx tvNothingConnect, @NonNull TextViewEx tvStatus) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.ivCircleLoading = ivCircleLoading;
    this.ivSetting = ivSetting;
    this.ivStatus = ivStatus;
    this.lAppBar = lAppBar;
    this.lLayoutGBConnect = lLayoutGBConnect;
    this.lLayoutLoading = lLayoutLoading;
    this.toolbar = toolbar;
    this.tvDeviceName = tvDeviceName;
    this.tvLeft = tvLeft;
    this.tvNothingConnect = tvNothingConnect;
    this.tvStatus = tvStatus;
  }

  /**
   * Returns the same LinearLayout that bind received, so callers can place the whole tree with one
   * reference.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityGbconnectMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGbconnectMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and attaching is left to the next step;
    // attachToParent true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_gbconnect_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose descendants carry every id below; otherwise the cast or
   * the missing-id path ends the call with an exception.
   */
  @NonNull
  public static ActivityGbconnectMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups run in field order, which decides which id gets reported: with btnSearch and
      // toolbar both absent, id still holds R.id.btnSearch at the break, so the message names
      // btnSearch.
      id = R.id.btnSearch;
      LinearLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.ivCircleLoading;
      ImageView ivCircleLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleLoading == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.lAppBar;
      AppBarLayout lAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lAppBar == null) {
        break missingId;
      }

      id = R.id.lLayoutGBConnect;
      LinearLayout lLayoutGBConnect = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutGBConnect == null) {
        break missingId;
      }

      id = R.id.lLayoutLoading;
      LinearLayout lLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextViewEx tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextViewEx tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvNothingConnect;
      TextViewEx tvNothingConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvNothingConnect == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextViewEx tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // root is some other view type.
      return new ActivityGbconnectMainBinding((LinearLayout) rootView, btnSearch, ivCircleLoading,
          ivSetting, ivStatus, lAppBar, lLayoutGBConnect, lLayoutLoading, toolbar, tvDeviceName,
          tvLeft, tvNothingConnect, tvStatus);
    }
    // getResourceName turns the int id into its full package:type/name form, so the message is
    // readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
