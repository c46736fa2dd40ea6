/*
 * Gives typed access to the views of the marker_member_profile_fragment layout, whose root is a
 * ScrollView, through four final fields. inflate builds the tree and hands its root to bind. bind
 * finds btn_account_logout, btnLogout, btn_upgrade_account and imgview_main_compass in that order
 * and returns a binding only when none is null.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class MarkerMemberProfileFragmentBinding implements ViewBinding {
  /**
   * Reached through getRoot; bind throws ClassCastException if the root passed in is not a
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextViewEx btnAccountLogout;

  @NonNull
  public final LinearLayout btnLogout;

  @NonNull
  public final LinearLayout btnUpgradeAccount;

  @NonNull
  public final ImageView imgviewMainCompass;

  private MarkerMemberProfileFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextViewEx btnAccountLogout, @NonNull LinearLayout btnLogout,
      @NonNull LinearLayout btnUpgradeAccount, @NonNull ImageView imgviewMainCompass) {
    this.rootView = rootView;
    this.btnAccountLogout = btnAccountLogout;
    this.btnLogout = btnLogout;
    this.btnUpgradeAccount = btnUpgradeAccount;
    this.imgviewMainCompass = imgviewMainCompass;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerMemberProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerMemberProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching, then adding the root below, keeps layout params
    // that fit the parent. An attachToParent of true requires parent to be non-null.
    View root = inflater.inflate(R.layout.marker_member_profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerMemberProfileFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // A break carries control past the return with id naming the first missing view. For example,
    // a missing btnLogout leaves id equal to R.id.btnLogout, and the last two lookups never run.
    missingId: {
      id = R.id.btn_account_logout;
      TextViewEx btnAccountLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountLogout == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      LinearLayout btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_upgrade_account;
      LinearLayout btnUpgradeAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeAccount == null) {
        break missingId;
      }

      id = R.id.imgview_main_compass;
      ImageView imgviewMainCompass = ViewBindings.findChildViewById(rootView, id);
      if (imgviewMainCompass == null) {
        break missingId;
      }

      return new MarkerMemberProfileFragmentBinding((ScrollView) rootView, btnAccountLogout,
          btnLogout, btnUpgradeAccount, imgviewMainCompass);
    }
    // The resource name, not the raw integer, goes into the message so the missing view is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
