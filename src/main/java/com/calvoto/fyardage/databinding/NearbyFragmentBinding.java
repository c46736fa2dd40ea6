/*
 * Binds the nearby_fragment layout, whose root must be a RelativeLayout, exposing a
 * location-setting button container, a status area with its text, a list and a progress bar as
 * final fields. The inflate overloads create the view tree and pass it to bind, or a fragment that
 * already has its view can call bind on it. bind resolves all five children or throws, so a
 * constructed instance never holds a null reference. getRoot returns the same RelativeLayout that
 * bind received, which is what a fragment would return as its content view.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class NearbyFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLocationSetting;

  @NonNull
  public final RelativeLayout layoutListStatus;

  @NonNull
  public final ListView nearbyListview;

  @NonNull
  public final ProgressBar progressNearList;

  @NonNull
  public final TextViewEx tvListStatus;

  private NearbyFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnLocationSetting, @NonNull RelativeLayout layoutListStatus,
      @NonNull ListView nearbyListview, @NonNull ProgressBar progressNearList,
      @NonNull TextViewEx tvListStatus) {
    this.rootView = rootView;
    this.btnLocationSetting = btnLocationSetting;
    this.layoutListStatus = layoutListStatus;
    this.nearbyListview = nearbyListview;
    this.progressNearList = progressNearList;
    this.tvListStatus = tvListStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearbyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so layout params declared on the root are not turned into
    // a container's params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearbyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps root as the fragment's own RelativeLayout;
    // attaching is a separate step so bind never gets the parent instead. attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.nearby_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearbyFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and id is set before each one, so when a break leaves the block,
    // id names the first absent view.
    missingId: {
      id = R.id.btn_location_setting;
      LinearLayout btnLocationSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationSetting == null) {
        break missingId;
      }

      id = R.id.layout_list_status;
      RelativeLayout layoutListStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutListStatus == null) {
        break missingId;
      }

      id = R.id.nearby_listview;
      ListView nearbyListview = ViewBindings.findChildViewById(rootView, id);
      if (nearbyListview == null) {
        break missingId;
      }

      id = R.id.progress_near_list;
      ProgressBar progressNearList = ViewBindings.findChildViewById(rootView, id);
      if (progressNearList == null) {
        break missingId;
      }

      id = R.id.tv_list_status;
      TextViewEx tvListStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvListStatus == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new NearbyFragmentBinding((RelativeLayout) rootView, btnLocationSetting,
          layoutListStatus, nearbyListview, progressNearList, tvListStatus);
    }
    // Example: with btn_location_setting and layout_list_status present but nearby_listview
    // absent, the third lookup breaks out and the exception text ends in "id/nearby_listview";
    // later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
