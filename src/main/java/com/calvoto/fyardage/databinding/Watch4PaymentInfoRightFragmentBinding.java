/*
 * Gives typed access to the views of the watch4_payment_info_right_fragment layout. It follows the
 * same flow as the left-panel binding: inflate creates the tree, then bind checks for the required
 * children and builds the object. This layout's set differs from the left one. It has six
 * PaymentInfoTab2 entries and a tvInfoTab2Text, and it has no btnPurchase70000, ivWatch4Main or
 * ivWonIcon03. Any layout edit that drops one of these ids makes bind throw.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

/**
 * Each instance is tied to one inflated tree, and its final fields are never re-pointed.
 */
public final class Watch4PaymentInfoRightFragmentBinding implements ViewBinding {
  /**
   * Private root, typed RelativeLayout because bind casts the inflated root to that class before
   * storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewEx btnBenefit;

  @NonNull
  public final RelativeLayout btnPaymentInfoTab2Sub01;

  @NonNull
  public final RelativeLayout btnPaymentInfoTab2Sub02;

  @NonNull
  public final RelativeLayout btnPaymentInfoTab2Sub03;

  @NonNull
  public final RelativeLayout btnPaymentInfoTab2Sub04;

  @NonNull
  public final RelativeLayout btnPaymentInfoTab2Sub05;

  /**
   * Only this binding has a sixth PaymentInfoTab2 entry; the left binding stops at Sub05.
   */
  @NonNull
  public final RelativeLayout btnPaymentInfoTab2Sub06;

  @NonNull
  public final RelativeLayout btnPurchase100000;

  @NonNull
  public final RelativeLayout btnPurchase40000;

  @NonNull
  public final RelativeLayout btnPurchase5000;

  @NonNull
  public final ImageView ivWonIcon01;

  @NonNull
  public final ImageView ivWonIcon02;

  /**
   * The icon ids run 01, 02, 04; no ivWonIcon03 is looked up, so such a view in the layout would
   * get no field.
   */
  @NonNull
  public final ImageView ivWonIcon04;

  @NonNull
  public final TextViewEx tvInfoTab2Text;

  @NonNull
  public final TextViewEx tvMembershipWatch4Txt;

  /**
   * Argument order must match the call at the end of bind, since many parameters share the type
   * RelativeLayout. If two are swapped, the code still compiles but the fields point at the wrong
   * views.
   */
  private Watch4PaymentInfoRightFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewEx btnBenefit, @NonNull RelativeLayout btnPaymentInfoTab2Sub01,
      @NonNull RelativeLayout btnPaymentInfoTab2Sub02,
      @NonNull RelativeLayout btnPaymentInfoTab2Sub03,
      @NonNull RelativeLayout btnPaymentInfoTab2Sub04,
      @NonNull RelativeLayout btnPaymentInfoTab2Sub05,
      @NonNull RelativeLayout btnPaymentInfoTab2Sub06, @NonNull RelativeLayout btnPurchase100000,
      @NonNull RelativeLayout btnPurchase40000, @NonNull RelativeLayout btnPurchase5000,
      @NonNull ImageView ivWonIcon01, @NonNull ImageView ivWonIcon02,
      @NonNull ImageView ivWonIcon04, @NonNull TextViewEx tvInfoTab2Text,
      @NonNull TextViewEx tvMembershipWatch4Txt) {
    this.rootView = rootView;
    this.btnBenefit = btnBenefit;
    this.btnPaymentInfoTab2Sub01 = btnPaymentInfoTab2Sub01;
    this.btnPaymentInfoTab2Sub02 = btnPaymentInfoTab2Sub02;
    this.btnPaymentInfoTab2Sub03 = btnPaymentInfoTab2Sub03;
    this.btnPaymentInfoTab2Sub04 = btnPaymentInfoTab2Sub04;
    this.btnPaymentInfoTab2Sub05 = btnPaymentInfoTab2Sub05;
    this.btnPaymentInfoTab2Sub06 = btnPaymentInfoTab2Sub06;
    this.btnPurchase100000 = btnPurchase100000;
    this.btnPurchase40000 = btnPurchase40000;
    this.btnPurchase5000 = btnPurchase5000;
    this.ivWonIcon01 = ivWonIcon01;
    this.ivWonIcon02 = ivWonIcon02;
    this.ivWonIcon04 = ivWonIcon04;
    this.tvInfoTab2Text = tvInfoTab2Text;
    this.tvMembershipWatch4Txt = tvMembershipWatch4Txt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Watch4PaymentInfoRightFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root comes back detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Watch4PaymentInfoRightFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the view it returns is always this layout's root.
    // That root is the object bind expects.
    View root = inflater.inflate(R.layout.watch4_payment_info_right_fragment, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in declaration order and reports only the first one that is missing, even if
   * several are absent.
   */
  @NonNull
  public static Watch4PaymentInfoRightFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving the block by break skips the constructor call and falls through to the error code
    // below it.
    missingId: {
      // id always holds the id of the current lookup. When a lookup returns null, it names the
      // view that is missing.
      id = R.id.btnBenefit;
      TextViewEx btnBenefit = ViewBindings.findChildViewById(rootView, id);
      if (btnBenefit == null) {
        break missingId;
      }

      id = R.id.btnPaymentInfoTab2Sub01;
      RelativeLayout btnPaymentInfoTab2Sub01 = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentInfoTab2Sub01 == null) {
        break missingId;
      }

      id = R.id.btnPaymentInfoTab2Sub02;
      RelativeLayout btnPaymentInfoTab2Sub02 = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentInfoTab2Sub02 == null) {
        break missingId;
      }

      id = R.id.btnPaymentInfoTab2Sub03;
      RelativeLayout btnPaymentInfoTab2Sub03 = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentInfoTab2Sub03 == null) {
        break missingId;
      }

      id = R.id.btnPaymentInfoTab2Sub04;
      RelativeLayout btnPaymentInfoTab2Sub04 = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentInfoTab2Sub04 == null) {
        break missingId;
      }

      id = R.id.btnPaymentInfoTab2Sub05;
      RelativeLayout btnPaymentInfoTab2Sub05 = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentInfoTab2Sub05 == null) {
        break missingId;
      }

      id = R.id.btnPaymentInfoTab2Sub06;
      RelativeLayout btnPaymentInfoTab2Sub06 = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentInfoTab2Sub06 == null) {
        break missingId;
      }

      id = R.id.btnPurchase100000;
      RelativeLayout btnPurchase100000 = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase100000 == null) {
        break missingId;
      }

      id = R.id.btnPurchase40000;
      RelativeLayout btnPurchase40000 = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase40000 == null) {
        break missingId;
      }

      id = R.id.btnPurchase5000;
      RelativeLayout btnPurchase5000 = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase5000 == null) {
        break missingId;
      }

      id = R.id.ivWonIcon01;
      ImageView ivWonIcon01 = ViewBindings.findChildViewById(rootView, id);
      if (ivWonIcon01 == null) {
        break missingId;
      }

      id = R.id.ivWonIcon02;
      ImageView ivWonIcon02 = ViewBindings.findChildViewById(rootView, id);
      if (ivWonIcon02 == null) {
        break missingId;
      }

      id = R.id.ivWonIcon04;
      ImageView ivWonIcon04 = ViewBindings.findChildViewById(rootView, id);
      if (ivWonIcon04 == null) {
        break missingId;
      }

      id = R.id.tvInfoTab2Text;
      TextViewEx tvInfoTab2Text = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTab2Text == null) {
        break missingId;
      }

      id = R.id.tvMembershipWatch4Txt;
      TextViewEx tvMembershipWatch4Txt = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipWatch4Txt == null) {
        break missingId;
      }

      // Reached only when all fifteen child lookups returned non-null. The root cast still
      // requires a RelativeLayout.
      return new Watch4PaymentInfoRightFragmentBinding((RelativeLayout) rootView, btnBenefit,
          btnPaymentInfoTab2Sub01, btnPaymentInfoTab2Sub02, btnPaymentInfoTab2Sub03,
          btnPaymentInfoTab2Sub04, btnPaymentInfoTab2Sub05, btnPaymentInfoTab2Sub06,
          btnPurchase100000, btnPurchase40000, btnPurchase5000, ivWonIcon01, ivWonIcon02,
          ivWonIcon04, tvInfoTab2Text, tvMembershipWatch4Txt);
    }
    // Builds a message such as "Missing required view with ID: " followed by the package:id/name
    // text for the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
