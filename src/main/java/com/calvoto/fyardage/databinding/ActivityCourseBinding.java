/*
 * Binds the activity_course layout, a RelativeLayout holding a content RelativeLayout, an
 * AppBarLayout, a bottom LinearLayout, a ViewPager, a CourseTabLayout and a Toolbar. Both inflate
 * overloads end in bind, which resolves the six children one at a time in a fixed order and
 * returns a binding only if all exist. The first lookup that returns null stops the search and
 * raises a NullPointerException naming that ID. So a layout missing several views reports only the
 * earliest: missing both toolbar and tabs_course reports tabs_course.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.course.subview.CourseTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentCourse;

  @NonNull
  public final AppBarLayout lAppBar;

  @NonNull
  public final LinearLayout lBottomBar;

  @NonNull
  public final ViewPager pagerSelectCourse;

  @NonNull
  public final CourseTabLayout tabsCourse;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentCourse, @NonNull AppBarLayout lAppBar,
      @NonNull LinearLayout lBottomBar, @NonNull ViewPager pagerSelectCourse,
      @NonNull CourseTabLayout tabsCourse, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentCourse = contentCourse;
    this.lAppBar = lAppBar;
    this.lBottomBar = lBottomBar;
    this.pagerSelectCourse = pagerSelectCourse;
    this.tabsCourse = tabsCourse;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attach, so the caller must place getRoot into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching is left to the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.content_course;
      RelativeLayout contentCourse = ViewBindings.findChildViewById(rootView, id);
      if (contentCourse == null) {
        break missingId;
      }

      // If the bottom bar lookup below fails, the message names lBottomBar, not lAppBar, because
      // id is replaced first.
      id = R.id.lAppBar;
      AppBarLayout lAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lAppBar == null) {
        break missingId;
      }

      id = R.id.lBottomBar;
      LinearLayout lBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (lBottomBar == null) {
        break missingId;
      }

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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityCourseBinding((RelativeLayout) rootView, contentCourse, lAppBar, lBottomBar,
          pagerSelectCourse, tabsCourse, toolbar);
    }
    // Only reached through a break; getResourceName turns the numeric ID into readable text for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
