/*
 * Wraps the myclub_listview_row layout, whose root must be a LinearLayout, and keeps direct
 * references to its arrow image and two TextViewEx children so callers need no repeated lookups.
 * Both inflate overloads end in bind, and callers holding an already-inflated view can call bind
 * directly. bind checks every required child and only then builds an instance through the private
 * constructor, so each public field is non-null once an instance exists.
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

public final class MyclubListviewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgviewSettingRowArrow;

  @NonNull
  public final TextViewEx tvMyclubRowDescription;

  @NonNull
  public final TextViewEx tvMyclubRowTitle;

  private MyclubListviewRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgviewSettingRowArrow, @NonNull TextViewEx tvMyclubRowDescription,
      @NonNull TextViewEx tvMyclubRowTitle) {
    this.rootView = rootView;
    this.imgviewSettingRowArrow = imgviewSettingRowArrow;
    this.tvMyclubRowDescription = tvMyclubRowDescription;
    this.tvMyclubRowTitle = tvMyclubRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyclubListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyclubListviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout params from parent
    // without adding it, and bind still receives the row root itself. Attaching is done separately
    // below, so attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.myclub_listview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyclubListviewRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view that
    // was not found, checked in field order.
    missingId: {
      id = R.id.imgview_setting_row_arrow;
      ImageView imgviewSettingRowArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgviewSettingRowArrow == null) {
        break missingId;
      }

      id = R.id.tv_myclub_row_description;
      TextViewEx tvMyclubRowDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMyclubRowDescription == null) {
        break missingId;
      }

      id = R.id.tv_myclub_row_title;
      TextViewEx tvMyclubRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyclubRowTitle == null) {
        break missingId;
      }

      // The cast makes any root other than a LinearLayout throw ClassCastException here.
      return new MyclubListviewRowBinding((LinearLayout) rootView, imgviewSettingRowArrow,
          tvMyclubRowDescription, tvMyclubRowTitle);
    }
    // Example: if the row lacks tv_myclub_row_title, the first two lookups succeed, id stays
    // R.id.tv_myclub_row_title, and the message ends in "id/tv_myclub_row_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
