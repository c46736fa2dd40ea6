/*
 * Binds the about_listview_row layout and holds typed references to its LinearLayout root, an
 * arrow ImageView and a title TextViewEx. inflate builds the view tree and passes it to bind. bind
 * looks up each child by ID and builds the binding only when both are found; otherwise it throws a
 * NullPointerException naming the missing ID. Callers read the public fields and show getRoot.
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

public final class AboutListviewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgviewSettingRowArrow;

  @NonNull
  public final TextViewEx tvSettingRowTitle;

  private AboutListviewRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgviewSettingRowArrow, @NonNull TextViewEx tvSettingRowTitle) {
    this.rootView = rootView;
    this.imgviewSettingRowArrow = imgviewSettingRowArrow;
    this.tvSettingRowTitle = tvSettingRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout_ attributes have no parent to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutListviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params. Attaching happens
    // through addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.about_listview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutListviewRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null test, so a break leaves id on the view that
    // was not found.
    missingId: {
      id = R.id.imgview_setting_row_arrow;
      ImageView imgviewSettingRowArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgviewSettingRowArrow == null) {
        break missingId;
      }

      id = R.id.tv_setting_row_title;
      TextViewEx tvSettingRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingRowTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new AboutListviewRowBinding((LinearLayout) rootView, imgviewSettingRowArrow,
          tvSettingRowTitle);
    }
    // Reached only through a break. It turns the numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
