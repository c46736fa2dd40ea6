/*
 * Binds one input_course_hole_row layout, typing four RadioButtonEx options, their RadioGroup and
 * two TextViewEx labels under a LinearLayout root. InputCourseHoleListBinding calls bind on each
 * of its nine hole row views. inflate offers a standalone path that inflates the layout first.
 * bind requires all seven children and throws on the first one that is absent.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.RadioButtonEx;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class InputCourseHoleRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind finds the four buttons and rdoGroup independently, with no check that the buttons are
   * children of the group.
   */
  @NonNull
  public final RadioButtonEx rdoBtn03;

  @NonNull
  public final RadioButtonEx rdoBtn04;

  @NonNull
  public final RadioButtonEx rdoBtn05;

  @NonNull
  public final RadioButtonEx rdoBtn06;

  @NonNull
  public final RadioGroup rdoGroup;

  @NonNull
  public final TextViewEx tvHoleNo;

  @NonNull
  public final TextViewEx tvScore;

  private InputCourseHoleRowBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButtonEx rdoBtn03, @NonNull RadioButtonEx rdoBtn04,
      @NonNull RadioButtonEx rdoBtn05, @NonNull RadioButtonEx rdoBtn06,
      @NonNull RadioGroup rdoGroup, @NonNull TextViewEx tvHoleNo, @NonNull TextViewEx tvScore) {
    this.rootView = rootView;
    this.rdoBtn03 = rdoBtn03;
    this.rdoBtn04 = rdoBtn04;
    this.rdoBtn05 = rdoBtn05;
    this.rdoBtn06 = rdoBtn06;
    this.rdoGroup = rdoGroup;
    this.tvHoleNo = tvHoleNo;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputCourseHoleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputCourseHoleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // InputCourseHoleListBinding does not go through this method. Its rows already exist inside
    // the list layout and are passed straight to bind.
    View root = inflater.inflate(R.layout.input_course_hole_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputCourseHoleRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow rdoBtn03 through rdoBtn06, then rdoGroup, tvHoleNo and tvScore. This order
    // decides which ID is reported when several are absent.
    missingId: {
      id = R.id.rdoBtn03;
      RadioButtonEx rdoBtn03 = ViewBindings.findChildViewById(rootView, id);
      if (rdoBtn03 == null) {
        break missingId;
      }

      id = R.id.rdoBtn04;
      RadioButtonEx rdoBtn04 = ViewBindings.findChildViewById(rootView, id);
      if (rdoBtn04 == null) {
        break missingId;
      }

      id = R.id.rdoBtn05;
      RadioButtonEx rdoBtn05 = ViewBindings.findChildViewById(rootView, id);
      if (rdoBtn05 == null) {
        break missingId;
      }

      id = R.id.rdoBtn06;
      RadioButtonEx rdoBtn06 = ViewBindings.findChildViewById(rootView, id);
      if (rdoBtn06 == null) {
        break missingId;
      }

      id = R.id.rdoGroup;
      RadioGroup rdoGroup = ViewBindings.findChildViewById(rootView, id);
      if (rdoGroup == null) {
        break missingId;
      }

      id = R.id.tvHoleNo;
      TextViewEx tvHoleNo = ViewBindings.findChildViewById(rootView, id);
      if (tvHoleNo == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextViewEx tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      return new InputCourseHoleRowBinding((LinearLayout) rootView, rdoBtn03, rdoBtn04, rdoBtn05,
          rdoBtn06, rdoGroup, tvHoleNo, tvScore);
    }
    // When this binding is built for a list row, this exception escapes the list's bind as well.
    // The message then names the row child, such as tvScore, not the holeItem ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
