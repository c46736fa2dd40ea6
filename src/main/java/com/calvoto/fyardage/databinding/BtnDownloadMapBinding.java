/*
 * Binds the btn_download_map layout: a FrameLayout root holding an action text, a cancel image, a
 * progress bar and four RelativeLayout panels. inflate builds the view tree and hands it to bind.
 * bind looks up each child by id and either returns a binding with every field set or throws,
 * naming the first id it could not find. The constructor is private, so instances come only from
 * bind.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class BtnDownloadMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextViewEx btnActionFirst;

  @NonNull
  public final ImageView btnCancelDownload;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rDownloadMap;

  @NonNull
  public final RelativeLayout rDownloadingMap;

  @NonNull
  public final RelativeLayout rPlayNow;

  @NonNull
  public final RelativeLayout rUpdateMap;

  /**
   * Four parameters share the RelativeLayout type, so a call that passes them out of order still
   * compiles and binds the wrong panels.
   */
  private BtnDownloadMapBinding(@NonNull FrameLayout rootView,
      @NonNull TextViewEx btnActionFirst, @NonNull ImageView btnCancelDownload,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rDownloadMap,
      @NonNull RelativeLayout rDownloadingMap, @NonNull RelativeLayout rPlayNow,
      @NonNull RelativeLayout rUpdateMap) {
    this.rootView = rootView;
    this.btnActionFirst = btnActionFirst;
    this.btnCancelDownload = btnCancelDownload;
    this.progressBar = progressBar;
    this.rDownloadMap = rDownloadMap;
    this.rDownloadingMap = rDownloadingMap;
    this.rPlayNow = rPlayNow;
    this.rUpdateMap = rUpdateMap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnDownloadMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no layout params from the root's layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnDownloadMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the attach flag is false lets the inflater build layout params for that
    // parent type without adding the view. The add happens below only when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.btn_download_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnDownloadMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_action_first;
      // Checks run in field order, so when several views are missing only the first one is
      // reported.
      TextViewEx btnActionFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnActionFirst == null) {
        break missingId;
      }

      id = R.id.btnCancelDownload;
      ImageView btnCancelDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDownload == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rDownloadMap;
      RelativeLayout rDownloadMap = ViewBindings.findChildViewById(rootView, id);
      if (rDownloadMap == null) {
        break missingId;
      }

      id = R.id.rDownloadingMap;
      RelativeLayout rDownloadingMap = ViewBindings.findChildViewById(rootView, id);
      if (rDownloadingMap == null) {
        break missingId;
      }

      id = R.id.rPlayNow;
      RelativeLayout rPlayNow = ViewBindings.findChildViewById(rootView, id);
      if (rPlayNow == null) {
        break missingId;
      }

      id = R.id.rUpdateMap;
      RelativeLayout rUpdateMap = ViewBindings.findChildViewById(rootView, id);
      if (rUpdateMap == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a FrameLayout
      // throws ClassCastException here rather than the missing-view error.
      return new BtnDownloadMapBinding((FrameLayout) rootView, btnActionFirst, btnCancelDownload,
          progressBar, rDownloadMap, rDownloadingMap, rPlayNow, rUpdateMap);
    }
    // The name has the form package:type/entry, e.g. "com.calvoto.fyardage:id/rPlayNow".
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only progressBar is absent, the first two lookups succeed and id holds
    // R.id.progressBar at the break, so the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
