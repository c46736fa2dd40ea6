/*
 * Gives typed access to the views of the marker_fragment layout: a LinearLayout root plus six
 * children, each reached as a final field. The inflate overloads build the view tree from the
 * layout resource and pass its root to bind. bind looks up each child by id in a fixed order and
 * constructs the object only when all six are found, so a binding never holds a null view.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class MarkerFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the given root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgviewSearchStatus;

  @NonNull
  public final TextViewEx tvMakerNo;

  @NonNull
  public final TextViewEx tvMarkerUnregister;

  @NonNull
  public final TextViewEx tvSearchMarkerStatus;

  @NonNull
  public final LinearLayout viewMarkerNo;

  @NonNull
  public final ImageButton viewSearchMarker;

  /**
   * Private, so every instance comes from bind after all six lookups have succeeded.
   */
  private MarkerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgviewSearchStatus, @NonNull TextViewEx tvMakerNo,
      @NonNull TextViewEx tvMarkerUnregister, @NonNull TextViewEx tvSearchMarkerStatus,
      @NonNull LinearLayout viewMarkerNo, @NonNull ImageButton viewSearchMarker) {
    this.rootView = rootView;
    this.imgviewSearchStatus = imgviewSearchStatus;
    this.tvMakerNo = tvMakerNo;
    this.tvMarkerUnregister = tvMarkerUnregister;
    this.tvSearchMarkerStatus = tvSearchMarkerStatus;
    this.viewMarkerNo = viewMarkerNo;
    this.viewSearchMarker = viewSearchMarker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params suited
    // to it, while the attach itself happens below. An attachToParent of true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.marker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Any null lookup breaks out of this block with id still set to the view that failed, and the
    // later lookups are skipped. Only a full pass reaches the return.
    missingId: {
      id = R.id.imgview_search_status;
      ImageView imgviewSearchStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgviewSearchStatus == null) {
        break missingId;
      }

      id = R.id.tv_maker_no;
      TextViewEx tvMakerNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMakerNo == null) {
        break missingId;
      }

      id = R.id.tv_marker_unregister;
      TextViewEx tvMarkerUnregister = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerUnregister == null) {
        break missingId;
      }

      id = R.id.tv_search_marker_status;
      TextViewEx tvSearchMarkerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchMarkerStatus == null) {
        break missingId;
      }

      id = R.id.view_marker_no;
      LinearLayout viewMarkerNo = ViewBindings.findChildViewById(rootView, id);
      if (viewMarkerNo == null) {
        break missingId;
      }

      id = R.id.view_search_marker;
      ImageButton viewSearchMarker = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchMarker == null) {
        break missingId;
      }

      return new MarkerFragmentBinding((LinearLayout) rootView, imgviewSearchStatus, tvMakerNo,
          tvMarkerUnregister, tvSearchMarkerStatus, viewMarkerNo, viewSearchMarker);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so if tv_maker_no
    // were absent the message would name that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
