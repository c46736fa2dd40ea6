/*
 * Binds the item_gbconnect layout, whose LinearLayout root holds the status and setting icons, a
 * nested LinearLayout and title and status labels. The five IDs are resolved the same way and in
 * the same order as for item_device_info. The layout here is item_gbconnect, so each class can be
 * bound only to a tree inflated from its own layout resource.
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

public final class ItemGbconnectBinding implements ViewBinding {
  /**
   * bind stores the root cast to LinearLayout, so any other root type fails with
   * ClassCastException.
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
   * The order of the views must match the call at the end of bind. The paired ImageViews and
   * paired TextViewEx labels can be swapped without a compile error.
   */
  private ItemGbconnectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSetting,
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
  public static ItemGbconnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGbconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated root rather than parent is what gets bound.
    View root = inflater.inflate(R.layout.item_gbconnect, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGbconnectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup overwrites id before searching. If tvStatus is missing while the first three are
    // found, the error names tvStatus, and tvTitle is left unchecked.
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

      return new ItemGbconnectBinding((LinearLayout) rootView, ivSetting, ivStatus,
          lLayoutGBConnect, tvStatus, tvTitle);
    }
    // getResourceName maps the integer ID back to its declared resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
