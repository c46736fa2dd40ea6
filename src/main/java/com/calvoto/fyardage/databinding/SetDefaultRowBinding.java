/*
 * Inflates the set_default_row layout, or binds an existing row view, and holds its arrow image
 * plus its title and type text views under a LinearLayout root. bind looks up the three children
 * in field order and builds the immutable holder only when all are found. Otherwise it throws
 * NullPointerException naming the first missing id.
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

public final class SetDefaultRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgviewSettingArrowRow;

  @NonNull
  public final TextViewEx tvDefaultTitle;

  @NonNull
  public final TextViewEx tvDefaultType;

  private SetDefaultRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgviewSettingArrowRow, @NonNull TextViewEx tvDefaultTitle,
      @NonNull TextViewEx tvDefaultType) {
    this.rootView = rootView;
    this.imgviewSettingArrowRow = imgviewSettingArrowRow;
    this.tvDefaultTitle = tvDefaultTitle;
    this.tvDefaultType = tvDefaultType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetDefaultRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetDefaultRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. The row is added to the parent below,
    // and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.set_default_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetDefaultRowBinding bind(@NonNull View rootView) {
    int id;
    // Order is imgview_setting_arrow_row, then tv_default_title, then tv_default_type. For a row
    // missing both text views, the title's id is reported.
    missingId: {
      id = R.id.imgview_setting_arrow_row;
      ImageView imgviewSettingArrowRow = ViewBindings.findChildViewById(rootView, id);
      if (imgviewSettingArrowRow == null) {
        break missingId;
      }

      id = R.id.tv_default_title;
      TextViewEx tvDefaultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultTitle == null) {
        break missingId;
      }

      id = R.id.tv_default_type;
      TextViewEx tvDefaultType = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultType == null) {
        break missingId;
      }

      // rootView is cast only after every child check has passed, so a missing child is reported
      // before a wrong root type.
      return new SetDefaultRowBinding((LinearLayout) rootView, imgviewSettingArrowRow,
          tvDefaultTitle, tvDefaultType);
    }
    // id still holds the value of the lookup that broke out, so the name matches the view that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
