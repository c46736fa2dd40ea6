/*
 * Wraps one row of the gc_listview_row layout, rooted in a LinearLayout. It has typed fields for
 * an action ImageView, a download ProgressBar, an inner LinearLayout and three TextViewEx labels.
 * A row is created either by inflate, which inflates the layout and then calls bind, or by calling
 * bind directly on a row view that is already inflated. bind resolves all six children before the
 * constructor runs, so any binding that exists has every field set.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class GcListviewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAction;

  @NonNull
  public final ProgressBar downloadProgressbar;

  /**
   * listviewRow is resolved by its own ID through a child lookup, so it refers to a view inside
   * the row rather than to rootView itself.
   */
  @NonNull
  public final LinearLayout listviewRow;

  @NonNull
  public final TextViewEx tvCourseLocalLocation;

  @NonNull
  public final TextViewEx tvCourseLocalName;

  @NonNull
  public final TextViewEx tvCourseName;

  private GcListviewRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAction,
      @NonNull ProgressBar downloadProgressbar, @NonNull LinearLayout listviewRow,
      @NonNull TextViewEx tvCourseLocalLocation, @NonNull TextViewEx tvCourseLocalName,
      @NonNull TextViewEx tvCourseName) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.downloadProgressbar = downloadProgressbar;
    this.listviewRow = listviewRow;
    this.tvCourseLocalLocation = tvCourseLocalLocation;
    this.tvCourseLocalName = tvCourseLocalName;
    this.tvCourseName = tvCourseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcListviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching uses the parent only for layout params, and
    // leaves attachment to the caller's choice. With attachToParent true, addView is called, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.gc_listview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcListviewRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_action;
      ImageView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.download_progressbar;
      ProgressBar downloadProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressbar == null) {
        break missingId;
      }

      id = R.id.listview_row;
      LinearLayout listviewRow = ViewBindings.findChildViewById(rootView, id);
      if (listviewRow == null) {
        break missingId;
      }

      id = R.id.tv_course_local_location;
      TextViewEx tvCourseLocalLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseLocalLocation == null) {
        break missingId;
      }

      id = R.id.tv_course_local_name;
      TextViewEx tvCourseLocalName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseLocalName == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextViewEx tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      // Reached only when all six lookups above returned non-null views.
      return new GcListviewRowBinding((LinearLayout) rootView, btnAction, downloadProgressbar,
          listviewRow, tvCourseLocalLocation, tvCourseLocalName, tvCourseName);
    }
    // For example, a row layout lacking download_progressbar passes the btn_action check, stops at
    // the second lookup, and reports download_progressbar's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
