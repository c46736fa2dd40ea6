/*
 * Binds the round-complete request layout: three CheckBoxes, an EditTextEx and two TextViewEx
 * labels under a LinearLayout root. inflate builds R.layout.request_round_complete_fragment and
 * passes the root to bind. bind looks up all six children by id in order and returns a binding
 * only when each one is present. At the first missing id it throws a NullPointerException naming
 * that id, so a binding never holds a null field.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.EditTextEx;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class RequestRoundCompleteFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three CheckBoxes are independent views, each bound to its own field and looked up
   * separately in bind.
   */
  @NonNull
  public final CheckBox chHolePar;

  @NonNull
  public final CheckBox chImagery;

  @NonNull
  public final CheckBox chOthers;

  @NonNull
  public final EditTextEx etextRequestRoundCompleteDetail;

  @NonNull
  public final TextViewEx tvRequestRoundCompleteCcName;

  @NonNull
  public final TextViewEx tvRequestRoundCompleteCourse;

  /**
   * Private, and called only by bind after all six lookups have returned non-null views.
   */
  private RequestRoundCompleteFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chHolePar, @NonNull CheckBox chImagery, @NonNull CheckBox chOthers,
      @NonNull EditTextEx etextRequestRoundCompleteDetail,
      @NonNull TextViewEx tvRequestRoundCompleteCcName,
      @NonNull TextViewEx tvRequestRoundCompleteCourse) {
    this.rootView = rootView;
    this.chHolePar = chHolePar;
    this.chImagery = chImagery;
    this.chOthers = chOthers;
    this.etextRequestRoundCompleteDetail = etextRequestRoundCompleteDetail;
    this.tvRequestRoundCompleteCcName = tvRequestRoundCompleteCcName;
    this.tvRequestRoundCompleteCourse = tvRequestRoundCompleteCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestRoundCompleteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: without a parent, nothing is attached and the root's XML layout
    // parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestRoundCompleteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; attaching happens through addView just below, and only when
    // requested, in which case parent must not be null.
    View root = inflater.inflate(R.layout.request_round_complete_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestRoundCompleteFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so the error path knows which view was missing.
    int id;
    // A null result from any lookup breaks out of this labeled block, skipping the remaining
    // lookups and the return.
    missingId: {
      id = R.id.ch_hole_par;
      // findChildViewById searches the root's descendants, so the CheckBox ids must sit below the
      // root, not on it.
      CheckBox chHolePar = ViewBindings.findChildViewById(rootView, id);
      if (chHolePar == null) {
        break missingId;
      }

      id = R.id.ch_imagery;
      CheckBox chImagery = ViewBindings.findChildViewById(rootView, id);
      if (chImagery == null) {
        break missingId;
      }

      id = R.id.ch_others;
      CheckBox chOthers = ViewBindings.findChildViewById(rootView, id);
      if (chOthers == null) {
        break missingId;
      }

      id = R.id.etext_request_round_complete_detail;
      EditTextEx etextRequestRoundCompleteDetail = ViewBindings.findChildViewById(rootView, id);
      if (etextRequestRoundCompleteDetail == null) {
        break missingId;
      }

      id = R.id.tv_request_round_complete_cc_name;
      TextViewEx tvRequestRoundCompleteCcName = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestRoundCompleteCcName == null) {
        break missingId;
      }

      id = R.id.tv_request_round_complete_course;
      TextViewEx tvRequestRoundCompleteCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestRoundCompleteCourse == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different top element fails here with
      // a ClassCastException.
      return new RequestRoundCompleteFragmentBinding((LinearLayout) rootView, chHolePar, chImagery,
          chOthers, etextRequestRoundCompleteDetail, tvRequestRoundCompleteCcName,
          tvRequestRoundCompleteCourse);
    }
    // Example: if the three CheckBoxes and the EditTextEx are found but
    // tv_request_round_complete_cc_name is not, id still holds that id, and the message ends in
    // com.calvoto.fyardage:id/tv_request_round_complete_cc_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
