/*
 * Binds the item_device_info layout: a LinearLayout root with two ImageViews, a nested
 * LinearLayout and two TextViewEx labels. bind checks five IDs one after another and creates the
 * binding only when all five are found. It looks up the same five IDs as ItemGbconnectBinding but
 * inflates a different layout resource.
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

public final class ItemDeviceInfoBinding implements ViewBinding {
  /**
   * The row's root. bind casts it to LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout lLayoutGBConnect;

  @NonNull
  public final TextViewEx tvStatus;

  @NonNull
  public final TextViewEx tvTitle;

  /**
   * Two ImageViews and two TextViewEx labels share types, so swapping arguments in the call at the
   * end of bind would still compile but would bind the wrong views.
   */
  private ItemDeviceInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSetting,
      @NonNull ImageView ivStatus, @NonNull LinearLayout lLayoutGBConnect,
      @NonNull TextViewEx tvStatus, @NonNull TextViewEx tvTitle) {
    this.rootView = rootView;
    this.ivSetting = ivSetting;
    this.ivStatus = ivStatus;
    this.lLayoutGBConnect = lLayoutGBConnect;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached. Attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.item_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind validates the fresh tree, so a layout missing any of the five IDs fails here at
    // inflation time.
    return bind(root);
  }

  @NonNull
  public static ItemDeviceInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run ivSetting, ivStatus, lLayoutGBConnect, tvStatus, tvTitle. If ivStatus is missing,
    // id is left at R.id.ivStatus and the last three are never tried.
    missingId: {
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

      id = R.id.lLayoutGBConnect;
      LinearLayout lLayoutGBConnect = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutGBConnect == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextViewEx tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewEx tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new ItemDeviceInfoBinding((LinearLayout) rootView, ivSetting, ivStatus,
          lLayoutGBConnect, tvStatus, tvTitle);
    }
    // Looks up the name of the single ID whose search failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
