/*
 * Binds statistics_fragment: a LinearLayout root holding a ViewPager and a CourseTabLayout.
 * inflate creates the tree and bind finds both children, the pager first. A binding exists only
 * when both are present, so the two fields are never null.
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
import androidx.viewpager.widget.ViewPager;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.course.subview.CourseTabLayout;

public final class StatisticsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the androidx.viewpager ViewPager class, and the view found in bind must be of this
   * class for its assignment to succeed.
   */
  @NonNull
  public final ViewPager pagerSelectCourse;

  @NonNull
  public final CourseTabLayout tabsCourse;

  private StatisticsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager pagerSelectCourse, @NonNull CourseTabLayout tabsCourse) {
    this.rootView = rootView;
    this.pagerSelectCourse = pagerSelectCourse;
    this.tabsCourse = tabsCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters, because inflation never attaches the root. The
   * root is added with addView afterwards, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static StatisticsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.statistics_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If both children are missing, the exception names pager_select_course, since it is
      // searched first.
      id = R.id.pager_select_course;
      ViewPager pagerSelectCourse = ViewBindings.findChildViewById(rootView, id);
      if (pagerSelectCourse == null) {
        break missingId;
      }

      id = R.id.tabs_course;
      CourseTabLayout tabsCourse = ViewBindings.findChildViewById(rootView, id);
      if (tabsCourse == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, so a wrong root type surfaces only after both
      // children have been found.
      return new StatisticsFragmentBinding((LinearLayout) rootView, pagerSelectCourse, tabsCourse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
