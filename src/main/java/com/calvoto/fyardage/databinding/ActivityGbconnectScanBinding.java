/*
 * Binds the activity_gbconnect_scan layout to typed references for eight child views, one of them
 * the RecyclerView scanListView. inflate creates the tree and passes it to bind, which checks each
 * id in turn before calling the private constructor. Any missing id aborts with a
 * NullPointerException naming it, so every field of a returned binding points into the same tree.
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

/**
 * Fields are final and filled once by the private constructor, which bind calls only after all
 * eight lookups succeed.
 */
public final class ActivityGbconnectScanBinding implements ViewBinding {
  /**
   * Root handed to bind, exposed only through getRoot.
   */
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

  /**
   * Copies references without checks; bind guarantees that none of them is null.
   */
  private ActivityGbconnectScanBinding(@NonNull LinearLayout rootView,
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

  /**
   * Returns the LinearLayout root, typed more narrowly than the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is created detached and without container layout params.
   */
  @NonNull
  public static ActivityGbconnectScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGbconnectScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater; a true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_gbconnect_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all eight ids among its descendants; otherwise a
   * ClassCastException or the missing-id exception results.
   */
  @NonNull
  public static ActivityGbconnectScanBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Checked in field order: if lLayoutLoading and scanListView are both absent, id is
      // R.id.lLayoutLoading at the break, so the message names lLayoutLoading.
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

      // Only reached with every view found; the LinearLayout cast still throws for a root of
      // another type.
      return new ActivityGbconnectScanBinding((LinearLayout) rootView, btnSearch, ivCircleLoading,
          lAppBar, lLayoutLoading, scanListView, toolbar, tvLeft, tvNothingConnect);
    }
    // Resolves the int id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
