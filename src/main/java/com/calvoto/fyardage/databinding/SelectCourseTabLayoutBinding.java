/*
 * Inflates the select_course_tab_layout layout and wraps its single title text view under a
 * LinearLayout root. Both inflate paths end in bind. bind fails with NullPointerException when the
 * title is absent.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class SelectCourseTabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewEx tvCourseTabTitle;

  private SelectCourseTabLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewEx tvCourseTabTitle) {
    this.rootView = rootView;
    this.tvCourseTabTitle = tvCourseTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCourseTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCourseTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, through addView; a true attachToParent therefore requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.select_course_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCourseTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup, so any failure names tv_course_tab_title. A root that is not a ViewGroup
    // has no children to search and also lands in that failure.
    missingId: {
      id = R.id.tv_course_tab_title;
      TextViewEx tvCourseTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTabTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new SelectCourseTabLayoutBinding((LinearLayout) rootView, tvCourseTabTitle);
    }
    // The message reads "Missing required view with ID: " followed by a name of the form
    // package:id/tv_course_tab_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
