/*
 * Binds the request-add-course layout, which has two EditTextEx fields, a Spinner and a TextViewEx
 * label, to final fields. inflate builds R.layout.request_add_course_fragment and passes the root
 * to bind. bind finds the four children by id in a fixed order and builds the binding only when
 * all of them exist. Otherwise it throws a NullPointerException naming the first missing id. The
 * root must be a LinearLayout.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.EditTextEx;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class RequestAddCourseFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextEx etextRequestAdditionalInputDetail;

  @NonNull
  public final EditTextEx etextRequestGolfCourse;

  @NonNull
  public final Spinner spinnerAddCourse;

  @NonNull
  public final TextViewEx tvRequestAdditionalDetail;

  /**
   * Reached only from bind, after every view has been found, so each stored field refers to a real
   * view.
   */
  private RequestAddCourseFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextEx etextRequestAdditionalInputDetail,
      @NonNull EditTextEx etextRequestGolfCourse, @NonNull Spinner spinnerAddCourse,
      @NonNull TextViewEx tvRequestAdditionalDetail) {
    this.rootView = rootView;
    this.etextRequestAdditionalInputDetail = etextRequestAdditionalInputDetail;
    this.etextRequestGolfCourse = etextRequestGolfCourse;
    this.spinnerAddCourse = spinnerAddCourse;
    this.tvRequestAdditionalDetail = tvRequestAdditionalDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestAddCourseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's XML layout parameters are not
    // applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestAddCourseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only shapes layout parameters, and
    // addView below attaches on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.request_add_course_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestAddCourseFragmentBinding bind(@NonNull View rootView) {
    // Remembers the id of the current lookup, so the code after the labeled block can report which
    // view was absent.
    int id;
    missingId: {
      id = R.id.etext_request_additional_input_detail;
      // Lookups run in a fixed order and the first null breaks out, so views after a missing one
      // are never searched for.
      EditTextEx etextRequestAdditionalInputDetail = ViewBindings.findChildViewById(rootView, id);
      if (etextRequestAdditionalInputDetail == null) {
        break missingId;
      }

      id = R.id.etext_request_golf_course;
      EditTextEx etextRequestGolfCourse = ViewBindings.findChildViewById(rootView, id);
      if (etextRequestGolfCourse == null) {
        break missingId;
      }

      id = R.id.spinner_add_course;
      Spinner spinnerAddCourse = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAddCourse == null) {
        break missingId;
      }

      id = R.id.tv_request_additional_detail;
      TextViewEx tvRequestAdditionalDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestAdditionalDetail == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, otherwise a
      // ClassCastException is thrown.
      return new RequestAddCourseFragmentBinding((LinearLayout) rootView,
          etextRequestAdditionalInputDetail, etextRequestGolfCourse, spinnerAddCourse,
          tvRequestAdditionalDetail);
    }
    // getResourceName turns the remembered id into package:type/entry text, e.g.
    // com.calvoto.fyardage:id/spinner_add_course when the spinner is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
