/*
 * Inflates the setting_listview_row layout, or binds an existing row, and exposes its arrow image
 * with its title and description text views under a LinearLayout root. Both inflate overloads end
 * in bind. bind looks up the three children in order and creates the immutable holder only when
 * each is found; otherwise it throws NullPointerException naming the first missing id.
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

public final class SettingListviewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgviewSettingRowArrow;

  @NonNull
  public final TextViewEx tvSettingRowDescription;

  @NonNull
  public final TextViewEx tvSettingRowTitle;

  private SettingListviewRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgviewSettingRowArrow,
      @NonNull TextViewEx tvSettingRowDescription, @NonNull TextViewEx tvSettingRowTitle) {
    this.rootView = rootView;
    this.imgviewSettingRowArrow = imgviewSettingRowArrow;
    this.tvSettingRowDescription = tvSettingRowDescription;
    this.tvSettingRowTitle = tvSettingRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingListviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflation, so a true attachToParent with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.setting_listview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingListviewRowBinding bind(@NonNull View rootView) {
    int id;
    // The check order is imgview_setting_row_arrow, tv_setting_row_description,
    // tv_setting_row_title, so the arrow is reported before either text view.
    missingId: {
      id = R.id.imgview_setting_row_arrow;
      ImageView imgviewSettingRowArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgviewSettingRowArrow == null) {
        break missingId;
      }

      id = R.id.tv_setting_row_description;
      TextViewEx tvSettingRowDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingRowDescription == null) {
        break missingId;
      }

      id = R.id.tv_setting_row_title;
      TextViewEx tvSettingRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingRowTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException; this check comes
      // after every child lookup.
      return new SettingListviewRowBinding((LinearLayout) rootView, imgviewSettingRowArrow,
          tvSettingRowDescription, tvSettingRowTitle);
    }
    // The break leaves id at the failed lookup's value, which getResourceName turns into a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
