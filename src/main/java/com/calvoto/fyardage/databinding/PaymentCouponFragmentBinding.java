/*
 * Binds the payment_coupon_fragment layout, a LinearLayout root, exposing its single required
 * EditTextEx. The inflate overloads create the view tree and pass it to bind, which either returns
 * an instance holding that field non-null or throws naming the absent id.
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

public final class PaymentCouponFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextEx etextRequestGolfCourse;

  private PaymentCouponFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextEx etextRequestGolfCourse) {
    this.rootView = rootView;
    this.etextRequestGolfCourse = etextRequestGolfCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCouponFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated detached with no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentCouponFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate so bind gets this layout's root; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.payment_coupon_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentCouponFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being searched so the failure path below can name it.
    int id;
    missingId: {
      id = R.id.etext_request_golf_course;
      EditTextEx etextRequestGolfCourse = ViewBindings.findChildViewById(rootView, id);
      if (etextRequestGolfCourse == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PaymentCouponFragmentBinding((LinearLayout) rootView, etextRequestGolfCourse);
    }
    // Reached only when etext_request_golf_course is absent; the message then ends in
    // "id/etext_request_golf_course".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
