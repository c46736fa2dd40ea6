/*
 * Binds the views of the payment_info_tab2_sub05_fragment layout to typed fields. inflate builds
 * the tree from that layout and passes its root to bind. bind finds ten required children in a
 * fixed order: six LinearLayouts, then four TextViewEx views. It passes them to the private
 * constructor with the root cast to RelativeLayout. The binding holds only these references, and
 * callers read them through the public final fields and getRoot.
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

public final class PaymentInfoTab2Sub05FragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLeft;

  @NonNull
  public final LinearLayout btnRight;

  @NonNull
  public final LinearLayout lLayoutDeca;

  @NonNull
  public final LinearLayout lLayoutKakao;

  @NonNull
  public final LinearLayout lLayoutLeft;

  @NonNull
  public final LinearLayout lLayoutRight;

  @NonNull
  public final TextViewEx tvLeft;

  @NonNull
  public final TextViewEx tvMembershipTransferTxt00;

  @NonNull
  public final TextViewEx tvMembershipTransferTxt01;

  @NonNull
  public final TextViewEx tvRight;

  private PaymentInfoTab2Sub05FragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnLeft, @NonNull LinearLayout btnRight, @NonNull LinearLayout lLayoutDeca,
      @NonNull LinearLayout lLayoutKakao, @NonNull LinearLayout lLayoutLeft,
      @NonNull LinearLayout lLayoutRight, @NonNull TextViewEx tvLeft,
      @NonNull TextViewEx tvMembershipTransferTxt00, @NonNull TextViewEx tvMembershipTransferTxt01,
      @NonNull TextViewEx tvRight) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.lLayoutDeca = lLayoutDeca;
    this.lLayoutKakao = lLayoutKakao;
    this.lLayoutLeft = lLayoutLeft;
    this.lLayoutRight = lLayoutRight;
    this.tvLeft = tvLeft;
    this.tvMembershipTransferTxt00 = tvMembershipTransferTxt00;
    this.tvMembershipTransferTxt01 = tvMembershipTransferTxt01;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInfoTab2Sub05FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInfoTab2Sub05FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The root is added manually only when attachToParent
    // is true, which needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.payment_info_tab2_sub05_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentInfoTab2Sub05FragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null, and id still holds that view's id for the message. For
    // example, if tvLeft is missing, btnLeft through lLayoutRight were all found, tvLeft fails,
    // and tvMembershipTransferTxt00, tvMembershipTransferTxt01 and tvRight are never searched.
    missingId: {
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

      id = R.id.lLayoutDeca;
      LinearLayout lLayoutDeca = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutDeca == null) {
        break missingId;
      }

      id = R.id.lLayoutKakao;
      LinearLayout lLayoutKakao = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutKakao == null) {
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

      id = R.id.tvLeft;
      // The generic lookup result is assigned to a TextViewEx, so a view with this id of another
      // type fails with ClassCastException rather than a null.
      TextViewEx tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvMembershipTransferTxt00;
      TextViewEx tvMembershipTransferTxt00 = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipTransferTxt00 == null) {
        break missingId;
      }

      id = R.id.tvMembershipTransferTxt01;
      TextViewEx tvMembershipTransferTxt01 = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipTransferTxt01 == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextViewEx tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise ClassCastException is
      // thrown.
      return new PaymentInfoTab2Sub05FragmentBinding((RelativeLayout) rootView, btnLeft, btnRight,
          lLayoutDeca, lLayoutKakao, lLayoutLeft, lLayoutRight, tvLeft, tvMembershipTransferTxt00,
          tvMembershipTransferTxt01, tvRight);
    }
    // Converts the failing int id into its package:type/entry resource name so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
