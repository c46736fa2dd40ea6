/*
 * Inflates the setting_listview_marker_row layout, or binds an existing row, and keeps typed
 * references to its icon, arrow, description text and top and bottom spacer layouts. All of them
 * hang under a LinearLayout root. bind checks five ids in sequence and builds the holder only when
 * all five resolve; the first gap raises NullPointerException with that id's name. The arrow and
 * description ids are the same ones SettingListviewRowBinding binds, each within its own root.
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

public final class SettingListviewMarkerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgViewRowIcon;

  @NonNull
  public final ImageView imgviewSettingRowArrow;

  @NonNull
  public final LinearLayout rowBottomSpace;

  @NonNull
  public final LinearLayout rowTopSpace;

  @NonNull
  public final TextViewEx tvSettingRowDescription;

  /**
   * Private, so instances exist only after bind has confirmed all five children are present.
   */
  private SettingListviewMarkerRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgViewRowIcon, @NonNull ImageView imgviewSettingRowArrow,
      @NonNull LinearLayout rowBottomSpace, @NonNull LinearLayout rowTopSpace,
      @NonNull TextViewEx tvSettingRowDescription) {
    this.rootView = rootView;
    this.imgViewRowIcon = imgViewRowIcon;
    this.imgviewSettingRowArrow = imgviewSettingRowArrow;
    this.rowBottomSpace = rowBottomSpace;
    this.rowTopSpace = rowTopSpace;
    this.tvSettingRowDescription = tvSettingRowDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingListviewMarkerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingListviewMarkerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size the root. Attaching is left to the
    // explicit addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_listview_marker_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingListviewMarkerRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go icon, arrow, row_bottom_space, row_top_space, description. If both spacers are
    // missing, row_bottom_space is reported, because it is checked first.
    missingId: {
      id = R.id.img_view_row_icon;
      ImageView imgViewRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgViewRowIcon == null) {
        break missingId;
      }

      id = R.id.imgview_setting_row_arrow;
      ImageView imgviewSettingRowArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgviewSettingRowArrow == null) {
        break missingId;
      }

      id = R.id.row_bottom_space;
      LinearLayout rowBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (rowBottomSpace == null) {
        break missingId;
      }

      id = R.id.row_top_space;
      LinearLayout rowTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (rowTopSpace == null) {
        break missingId;
      }

      id = R.id.tv_setting_row_description;
      TextViewEx tvSettingRowDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingRowDescription == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root of another type still fails here
      // with ClassCastException.
      return new SettingListviewMarkerRowBinding((LinearLayout) rootView, imgViewRowIcon,
          imgviewSettingRowArrow, rowBottomSpace, rowTopSpace, tvSettingRowDescription);
    }
    // id holds the last attempted lookup, so a row lacking only its description yields a message
    // ending in id/tv_setting_row_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
