/*
 * Resolves the course input layout into typed references kept in final fields beside the
 * RelativeLayout root. These are three LinearLayout containers, an EditTextEx, four TextViewEx
 * views, two plain Views and a ViewPager. Callers get an instance from an inflate overload, which
 * builds the tree and delegates to bind, or by calling bind directly on a tree they already hold.
 * bind checks the eleven IDs one after another and stops at the first missing one, so an instance
 * it returns has every field set.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.EditTextEx;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class FragmentInputCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnCalendar;

  @NonNull
  public final LinearLayout btnClock;

  @NonNull
  public final LinearLayout btnSelectGolfCourse;

  @NonNull
  public final EditTextEx etSelectGolfCourse;

  @NonNull
  public final TextViewEx tvDate;

  @NonNull
  public final TextViewEx tvTabBack;

  @NonNull
  public final TextViewEx tvTabFront;

  @NonNull
  public final TextViewEx tvTime;

  @NonNull
  public final View vTabUnderLineBack;

  @NonNull
  public final View vTabUnderLineFront;

  @NonNull
  public final ViewPager viewPager;

  private FragmentInputCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnCalendar, @NonNull LinearLayout btnClock,
      @NonNull LinearLayout btnSelectGolfCourse, @NonNull EditTextEx etSelectGolfCourse,
      @NonNull TextViewEx tvDate, @NonNull TextViewEx tvTabBack, @NonNull TextViewEx tvTabFront,
      @NonNull TextViewEx tvTime, @NonNull View vTabUnderLineBack,
      @NonNull View vTabUnderLineFront, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnCalendar = btnCalendar;
    this.btnClock = btnClock;
    this.btnSelectGolfCourse = btnSelectGolfCourse;
    this.etSelectGolfCourse = etSelectGolfCourse;
    this.tvDate = tvDate;
    this.tvTabBack = tvTabBack;
    this.tvTabFront = tvTabFront;
    this.tvTime = tvTime;
    this.vTabUnderLineBack = vTabUnderLineBack;
    this.vTabUnderLineFront = vTabUnderLineFront;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for that container.
    // Attachment happens below so that bind receives the root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_input_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputCourseBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so when a lookup yields null the break leaves id
    // naming that view. For example, if both tvDate and viewPager are absent, the message names
    // tvDate because it is checked first.
    missingId: {
      id = R.id.btnCalendar;
      LinearLayout btnCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnCalendar == null) {
        break missingId;
      }

      id = R.id.btnClock;
      LinearLayout btnClock = ViewBindings.findChildViewById(rootView, id);
      if (btnClock == null) {
        break missingId;
      }

      id = R.id.btnSelectGolfCourse;
      LinearLayout btnSelectGolfCourse = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectGolfCourse == null) {
        break missingId;
      }

      id = R.id.etSelectGolfCourse;
      // The lookup result is typed by this assignment. A view with this ID that is not an
      // EditTextEx fails with a ClassCastException rather than the missing-view exception.
      EditTextEx etSelectGolfCourse = ViewBindings.findChildViewById(rootView, id);
      if (etSelectGolfCourse == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextViewEx tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTabBack;
      TextViewEx tvTabBack = ViewBindings.findChildViewById(rootView, id);
      if (tvTabBack == null) {
        break missingId;
      }

      id = R.id.tvTabFront;
      TextViewEx tvTabFront = ViewBindings.findChildViewById(rootView, id);
      if (tvTabFront == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextViewEx tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vTabUnderLineBack;
      // Declared as a plain View, so a view of any type with this ID passes this check.
      View vTabUnderLineBack = ViewBindings.findChildViewById(rootView, id);
      if (vTabUnderLineBack == null) {
        break missingId;
      }

      id = R.id.vTabUnderLineFront;
      View vTabUnderLineFront = ViewBindings.findChildViewById(rootView, id);
      if (vTabUnderLineFront == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast fails unless the layout root is a
      // RelativeLayout.
      return new FragmentInputCourseBinding((RelativeLayout) rootView, btnCalendar, btnClock,
          btnSelectGolfCourse, etSelectGolfCourse, tvDate, tvTabBack, tvTabFront, tvTime,
          vTabUnderLineBack, vTabUnderLineFront, viewPager);
    }
    // Converts the failed integer ID into its resource name so the exception text identifies the
    // view, for example a name ending in id/tvTabBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
