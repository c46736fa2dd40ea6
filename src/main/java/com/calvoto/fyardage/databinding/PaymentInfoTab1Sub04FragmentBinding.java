/*
 * Binds the eleven views of the payment_info_tab1_sub04_fragment layout to typed fields, so
 * callers reach them without repeated lookups. inflate builds the view tree from that layout,
 * attaches it to a parent only when asked, and hands the root to bind. bind resolves every view id
 * under the root and calls the private constructor only when all of them are found. A built
 * instance therefore holds non-null references for its whole life, and getRoot returns the same
 * RelativeLayout that bind received.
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

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class PaymentInfoTab1Sub04FragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLeft;

  @NonNull
  public final LinearLayout btnRight;

  @NonNull
  public final LinearLayout lDecaCallCenter;

  @NonNull
  public final LinearLayout lKakaoCallCenter;

  @NonNull
  public final LinearLayout lLayoutLeft;

  @NonNull
  public final LinearLayout lLayoutRight;

  @NonNull
  public final TextViewEx tvCallCenterBottom;

  @NonNull
  public final TextViewEx tvLeft;

  @NonNull
  public final TextViewEx tvMembershipTransferTxt01;

  @NonNull
  public final TextViewEx tvMembershipTransferTxt02;

  @NonNull
  public final TextViewEx tvRight;

  /**
   * Private so that bind, after checking every lookup, is the only way to create an instance; no
   * argument is checked again here.
   */
  private PaymentInfoTab1Sub04FragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnLeft, @NonNull LinearLayout btnRight,
      @NonNull LinearLayout lDecaCallCenter, @NonNull LinearLayout lKakaoCallCenter,
      @NonNull LinearLayout lLayoutLeft, @NonNull LinearLayout lLayoutRight,
      @NonNull TextViewEx tvCallCenterBottom, @NonNull TextViewEx tvLeft,
      @NonNull TextViewEx tvMembershipTransferTxt01,
      @NonNull TextViewEx tvMembershipTransferTxt02, @NonNull TextViewEx tvRight) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.lDecaCallCenter = lDecaCallCenter;
    this.lKakaoCallCenter = lKakaoCallCenter;
    this.lLayoutLeft = lLayoutLeft;
    this.lLayoutRight = lLayoutRight;
    this.tvCallCenterBottom = tvCallCenterBottom;
    this.tvLeft = tvLeft;
    this.tvMembershipTransferTxt01 = tvMembershipTransferTxt01;
    this.tvMembershipTransferTxt02 = tvMembershipTransferTxt02;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInfoTab1Sub04FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is attached to nothing and the caller must
    // add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInfoTab1Sub04FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards, so the root passed to
    // bind is the inflated layout itself rather than the parent. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.payment_info_tab1_sub04_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static PaymentInfoTab1Sub04FragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so a break leaves id naming the view that
      // failed. If tvLeft and tvRight were both absent, the checks stop at tvLeft and only that
      // name is reported.
      id = R.id.btnLeft;
      LinearLayout btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      LinearLayout btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.lDecaCallCenter;
      LinearLayout lDecaCallCenter = ViewBindings.findChildViewById(rootView, id);
      if (lDecaCallCenter == null) {
        break missingId;
      }

      id = R.id.lKakaoCallCenter;
      LinearLayout lKakaoCallCenter = ViewBindings.findChildViewById(rootView, id);
      if (lKakaoCallCenter == null) {
        break missingId;
      }

      id = R.id.lLayoutLeft;
      LinearLayout lLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutLeft == null) {
        break missingId;
      }

      id = R.id.lLayoutRight;
      LinearLayout lLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutRight == null) {
        break missingId;
      }

      id = R.id.tvCallCenterBottom;
      TextViewEx tvCallCenterBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvCallCenterBottom == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextViewEx tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvMembershipTransferTxt01;
      TextViewEx tvMembershipTransferTxt01 = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipTransferTxt01 == null) {
        break missingId;
      }

      id = R.id.tvMembershipTransferTxt02;
      TextViewEx tvMembershipTransferTxt02 = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipTransferTxt02 == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextViewEx tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, even after every child lookup has passed.
      return new PaymentInfoTab1Sub04FragmentBinding((RelativeLayout) rootView, btnLeft, btnRight,
          lDecaCallCenter, lKakaoCallCenter, lLayoutLeft, lLayoutRight, tvCallCenterBottom, tvLeft,
          tvMembershipTransferTxt01, tvMembershipTransferTxt02, tvRight);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than returning null, which keeps the @NonNull
    // contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
