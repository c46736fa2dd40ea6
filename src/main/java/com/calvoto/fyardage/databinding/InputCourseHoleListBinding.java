/*
 * Binds the input_course_hole_list layout: a LinearLayout root with an EditTextEx for the course
 * name, nine hole rows and a LinearLayout child. Each hole row is found as a view by ID and then
 * wrapped in its own InputCourseHoleRowBinding, so this binding nests nine row bindings rather
 * than raw views. bind walks the children in declaration order. A failure either at this level or
 * inside a row's bind stops construction. inflate only adds the inflation step before bind.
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
import com.calvoto.fyardage.view.main.subview.EditTextEx;

public final class InputCourseHoleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextEx etGolfCourseName;

  /**
   * Each holeItem field is a nested binding, so a row's controls are reached as
   * holeItem01.rdoGroup and so on, while the row's own root comes from its getRoot().
   */
  @NonNull
  public final InputCourseHoleRowBinding holeItem01;

  @NonNull
  public final InputCourseHoleRowBinding holeItem02;

  @NonNull
  public final InputCourseHoleRowBinding holeItem03;

  @NonNull
  public final InputCourseHoleRowBinding holeItem04;

  @NonNull
  public final InputCourseHoleRowBinding holeItem05;

  @NonNull
  public final InputCourseHoleRowBinding holeItem06;

  @NonNull
  public final InputCourseHoleRowBinding holeItem07;

  @NonNull
  public final InputCourseHoleRowBinding holeItem08;

  @NonNull
  public final InputCourseHoleRowBinding holeItem09;

  @NonNull
  public final LinearLayout listviewRow;

  private InputCourseHoleListBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextEx etGolfCourseName, @NonNull InputCourseHoleRowBinding holeItem01,
      @NonNull InputCourseHoleRowBinding holeItem02, @NonNull InputCourseHoleRowBinding holeItem03,
      @NonNull InputCourseHoleRowBinding holeItem04, @NonNull InputCourseHoleRowBinding holeItem05,
      @NonNull InputCourseHoleRowBinding holeItem06, @NonNull InputCourseHoleRowBinding holeItem07,
      @NonNull InputCourseHoleRowBinding holeItem08, @NonNull InputCourseHoleRowBinding holeItem09,
      @NonNull LinearLayout listviewRow) {
    this.rootView = rootView;
    this.etGolfCourseName = etGolfCourseName;
    this.holeItem01 = holeItem01;
    this.holeItem02 = holeItem02;
    this.holeItem03 = holeItem03;
    this.holeItem04 = holeItem04;
    this.holeItem05 = holeItem05;
    this.holeItem06 = holeItem06;
    this.holeItem07 = holeItem07;
    this.holeItem08 = holeItem08;
    this.holeItem09 = holeItem09;
    this.listviewRow = listviewRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputCourseHoleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputCourseHoleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_course_hole_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputCourseHoleListBinding bind(@NonNull View rootView) {
    // Shared across all eleven lookups. It always holds the ID of the most recent attempt, which
    // is the missing one when the block is left.
    int id;
    missingId: {
      id = R.id.etGolfCourseName;
      EditTextEx etGolfCourseName = ViewBindings.findChildViewById(rootView, id);
      if (etGolfCourseName == null) {
        break missingId;
      }

      id = R.id.holeItem01;
      // Found as a plain View because the row is typed by its own binding, not by a widget class.
      View holeItem01 = ViewBindings.findChildViewById(rootView, id);
      if (holeItem01 == null) {
        break missingId;
      }
      // A row found here can still fail inside InputCourseHoleRowBinding.bind. That throws its own
      // exception naming the missing row child, which propagates out of this method instead of
      // reaching the missingId path.
      InputCourseHoleRowBinding binding_holeItem01 = InputCourseHoleRowBinding.bind(holeItem01);

      id = R.id.holeItem02;
      View holeItem02 = ViewBindings.findChildViewById(rootView, id);
      if (holeItem02 == null) {
        break missingId;
      }
      InputCourseHoleRowBinding binding_holeItem02 = InputCourseHoleRowBinding.bind(holeItem02);

      id = R.id.holeItem03;
      View holeItem03 = ViewBindings.findChildViewById(rootView, id);
      if (holeItem03 == null) {
        break missingId;
      }
      InputCourseHoleRowBinding binding_holeItem03 = InputCourseHoleRowBinding.bind(holeItem03);

      id = R.id.holeItem04;
      View holeItem04 = ViewBindings.findChildViewById(rootView, id);
      if (holeItem04 == null) {
        break missingId;
      }
      InputCourseHoleRowBinding binding_holeItem04 = InputCourseHoleRowBinding.bind(holeItem04);

      id = R.id.holeItem05;
      View holeItem05 = ViewBindings.findChildViewById(rootView, id);
      if (holeItem05 == null) {
        break missingId;
      }
      InputCourseHoleRowBinding binding_holeItem05 = InputCourseHoleRowBinding.bind(holeItem05);

      id = R.id.holeItem06;
      View holeItem06 = ViewBindings.findChildViewById(rootView, id);
      if (holeItem06 == null) {
        break missingId;
      }
      InputCourseHoleRowBinding binding_holeItem06 = InputCourseHoleRowBinding.bind(holeItem06);

      id = R.id.holeItem07;
      View holeItem07 = ViewBindings.findChildViewById(rootView, id);
      if (holeItem07 == null) {
        break missingId;
      }
      InputCourseHoleRowBinding binding_holeItem07 = InputCourseHoleRowBinding.bind(holeItem07);

      id = R.id.holeItem08;
      View holeItem08 = ViewBindings.findChildViewById(rootView, id);
      if (holeItem08 == null) {
        break missingId;
      }
      InputCourseHoleRowBinding binding_holeItem08 = InputCourseHoleRowBinding.bind(holeItem08);

      id = R.id.holeItem09;
      View holeItem09 = ViewBindings.findChildViewById(rootView, id);
      if (holeItem09 == null) {
        break missingId;
      }
      InputCourseHoleRowBinding binding_holeItem09 = InputCourseHoleRowBinding.bind(holeItem09);

      // listview_row is checked after all nine rows. So a layout missing both holeItem05 and
      // listview_row reports holeItem05.
      id = R.id.listview_row;
      LinearLayout listviewRow = ViewBindings.findChildViewById(rootView, id);
      if (listviewRow == null) {
        break missingId;
      }

      // The rows are bound one by one above. Only after all succeed are the nine bindings and the
      // other views passed to the private constructor, so a partial list binding never exists.
      return new InputCourseHoleListBinding((LinearLayout) rootView, etGolfCourseName,
          binding_holeItem01, binding_holeItem02, binding_holeItem03, binding_holeItem04,
          binding_holeItem05, binding_holeItem06, binding_holeItem07, binding_holeItem08,
          binding_holeItem09, listviewRow);
    }
    // Example: if holeItem04 is absent, rows 01 to 03 are bound and then discarded, id equals
    // R.id.holeItem04, and its resource name is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
