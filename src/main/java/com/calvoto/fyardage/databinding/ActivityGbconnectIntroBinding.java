/*
 * Binds the activity_gbconnect_intro layout and exposes eight children of its LinearLayout root:
 * two LinearLayouts, an ImageView, an AppBarLayout, a RecyclerView, a Toolbar and two TextViewEx
 * views. inflate builds the tree, optionally adds it to a parent, and calls bind. bind resolves
 * the children in a fixed order and builds the binding only if all eight are present. Otherwise it
 * stops at the first absent one and throws a NullPointerException with that ID's resource name.
 * Every public field of a returned binding is therefore non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityGbconnectIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnSearch;

  @NonNull
  public final ImageView ivCircleLoading;

  @NonNull
  public final AppBarLayout lAppBar;

  @NonNull
  public final LinearLayout lLayoutLoading;

  @NonNull
  public final RecyclerView scanListView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewEx tvLeft;

  @NonNull
  public final TextViewEx tvNothingConnect;

  private ActivityGbconnectIntroBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnSearch, @NonNull ImageView ivCircleLoading,
      @NonNull AppBarLayout lAppBar, @NonNull LinearLayout lLayoutLoading,
      @NonNull RecyclerView scanListView, @NonNull Toolbar toolbar, @NonNull TextViewEx tvLeft,
      @NonNull TextViewEx tvNothingConnect) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.ivCircleLoading = ivCircleLoading;
    this.lAppBar = lAppBar;
    this.lLayoutLoading = lLayoutLoading;
    this.scanListView = scanListView;
    this.toolbar = toolbar;
    this.tvLeft = tvLeft;
    this.tvNothingConnect = tvNothingConnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGbconnectIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null and attach is false, so the view is returned detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGbconnectIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params; the attach is done by addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gbconnect_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGbconnectIntroBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that failed; lookups
    // after that one are not tried.
    missingId: {
      // The first of eight checks. If btnSearch and tvLeft are both absent, only btnSearch is
      // reported.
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

      id = R.id.lAppBar;
      AppBarLayout lAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lAppBar == null) {
        break missingId;
      }

      id = R.id.lLayoutLoading;
      LinearLayout lLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutLoading == null) {
        break missingId;
      }

      id = R.id.scanListView;
      RecyclerView scanListView = ViewBindings.findChildViewById(rootView, id);
      if (scanListView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // Reached only when all eight lookups succeed. It casts the root to LinearLayout, which
      // throws ClassCastException for any other root type.
      return new ActivityGbconnectIntroBinding((LinearLayout) rootView, btnSearch, ivCircleLoading,
          lAppBar, lLayoutLoading, scanListView, toolbar, tvLeft, tvNothingConnect);
    }
    // Only a break gets here. For a missing tvLeft, getResourceName yields a name of the form
    // package:id/tvLeft, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
