/*
 * Gives typed access to the my_course_fragment layout: a RelativeLayout root with a ListView and a
 * LinearLayout, both kept as final fields. inflate builds the tree and passes its root to bind.
 * bind looks up my_course_listview and then view_no_my_course, returning a binding only when both
 * exist.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;

public final class MyCourseFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView myCourseListview;

  @NonNull
  public final LinearLayout viewNoMyCourse;

  /**
   * Private, so each instance comes from bind with both views already found.
   */
  private MyCourseFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView myCourseListview, @NonNull LinearLayout viewNoMyCourse) {
    this.rootView = rootView;
    this.myCourseListview = myCourseListview;
    this.viewNoMyCourse = viewNoMyCourse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCourseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCourseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attachToParent of true requires a non-null parent, since the add happens through
    // parent.addView.
    View root = inflater.inflate(R.layout.my_course_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCourseFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // A null lookup breaks past the return with id holding the failed id. If the list view is
    // missing, view_no_my_course is never looked up.
    missingId: {
      id = R.id.my_course_listview;
      ListView myCourseListview = ViewBindings.findChildViewById(rootView, id);
      if (myCourseListview == null) {
        break missingId;
      }

      id = R.id.view_no_my_course;
      LinearLayout viewNoMyCourse = ViewBindings.findChildViewById(rootView, id);
      if (viewNoMyCourse == null) {
        break missingId;
      }

      return new MyCourseFragmentBinding((RelativeLayout) rootView, myCourseListview,
          viewNoMyCourse);
    }
    // The id is turned into its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
