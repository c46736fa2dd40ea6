/*
 * Gives typed access to the my_course_listview_row layout: a LinearLayout root and seven children
 * kept as final fields. These are an ImageView, a ProgressBar, a nested LinearLayout and four
 * TextViewEx. inflate builds the tree and hands its root to bind, which looks the children up by
 * id in field order and builds the binding only after all seven are non-null. Because every field
 * is final, one binding stays tied to the tree it was made from.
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

public final class MyCourseListviewRowBinding implements ViewBinding {
  /**
   * Exposed through getRoot. listviewRow is a separate field that bind fills by id lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAction;

  @NonNull
  public final ProgressBar downloadProgressbar;

  @NonNull
  public final LinearLayout listviewRow;

  @NonNull
  public final TextViewEx tvCourseLocalLocation;

  @NonNull
  public final TextViewEx tvCourseLocalName;

  @NonNull
  public final TextViewEx tvCourseName;

  @NonNull
  public final TextViewEx tvNation;

  /**
   * Private; the only caller is bind, after every lookup has passed.
   */
  private MyCourseListviewRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnAction, @NonNull ProgressBar downloadProgressbar,
      @NonNull LinearLayout listviewRow, @NonNull TextViewEx tvCourseLocalLocation,
      @NonNull TextViewEx tvCourseLocalName, @NonNull TextViewEx tvCourseName,
      @NonNull TextViewEx tvNation) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.downloadProgressbar = downloadProgressbar;
    this.listviewRow = listviewRow;
    this.tvCourseLocalLocation = tvCourseLocalLocation;
    this.tvCourseLocalName = tvCourseLocalName;
    this.tvCourseName = tvCourseName;
    this.tvNation = tvNation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCourseListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCourseListviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the add can be made optional. When attachToParent is true the
    // root is added to parent, which then must be non-null.
    View root = inflater.inflate(R.layout.my_course_listview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCourseListviewRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // The first null lookup breaks out with id set to it. For example, a missing
    // download_progressbar leaves that id after only btn_action was found, and the remaining five
    // lookups never run.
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

      id = R.id.tv_nation;
      TextViewEx tvNation = ViewBindings.findChildViewById(rootView, id);
      if (tvNation == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated layout's root is not a
      // LinearLayout.
      return new MyCourseListviewRowBinding((LinearLayout) rootView, btnAction, downloadProgressbar,
          listviewRow, tvCourseLocalLocation, tvCourseLocalName, tvCourseName, tvNation);
    }
    // getResourceName gives the package:type/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
