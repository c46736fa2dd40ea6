/*
 * Holds typed references to the views of the watch4_payment_info_left_fragment layout so callers
 * need no id lookups of their own. An instance comes only from the static inflate or bind methods.
 * inflate builds the view tree and passes its root to bind. bind looks up sixteen required child
 * views in a fixed order and hands them to the private constructor. If any one is absent, bind
 * throws rather than return a partly filled object, so every public field is set once an instance
 * exists.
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
 * The fields are final and set once, so they keep pointing at the views found when bind ran; a
 * freshly inflated tree needs a new binding.
 */
public final class Watch4PaymentInfoLeftFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot. bind casts it to RelativeLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewEx btnBenefit;

  @NonNull
  public final RelativeLayout btnPaymentInfoTab1Sub01;

  @NonNull
  public final RelativeLayout btnPaymentInfoTab1Sub02;

  @NonNull
  public final RelativeLayout btnPaymentInfoTab1Sub03;

  @NonNull
  public final RelativeLayout btnPaymentInfoTab1Sub04;

  @NonNull
  public final RelativeLayout btnPaymentInfoTab1Sub05;

  @NonNull
  public final RelativeLayout btnPurchase100000;

  @NonNull
  public final RelativeLayout btnPurchase40000;

  @NonNull
  public final RelativeLayout btnPurchase5000;

  @NonNull
  public final RelativeLayout btnPurchase70000;

  @NonNull
  public final ImageView ivWatch4Main;

  @NonNull
  public final ImageView ivWonIcon01;

  @NonNull
  public final ImageView ivWonIcon02;

  @NonNull
  public final ImageView ivWonIcon03;

  @NonNull
  public final ImageView ivWonIcon04;

  @NonNull
  public final TextViewEx tvMembershipWatch4Txt;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores
   * references and checks nothing itself.
   */
  private Watch4PaymentInfoLeftFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewEx btnBenefit, @NonNull RelativeLayout btnPaymentInfoTab1Sub01,
      @NonNull RelativeLayout btnPaymentInfoTab1Sub02,
      @NonNull RelativeLayout btnPaymentInfoTab1Sub03,
      @NonNull RelativeLayout btnPaymentInfoTab1Sub04,
      @NonNull RelativeLayout btnPaymentInfoTab1Sub05, @NonNull RelativeLayout btnPurchase100000,
      @NonNull RelativeLayout btnPurchase40000, @NonNull RelativeLayout btnPurchase5000,
      @NonNull RelativeLayout btnPurchase70000, @NonNull ImageView ivWatch4Main,
      @NonNull ImageView ivWonIcon01, @NonNull ImageView ivWonIcon02, @NonNull ImageView ivWonIcon03,
      @NonNull ImageView ivWonIcon04, @NonNull TextViewEx tvMembershipWatch4Txt) {
    this.rootView = rootView;
    this.btnBenefit = btnBenefit;
    this.btnPaymentInfoTab1Sub01 = btnPaymentInfoTab1Sub01;
    this.btnPaymentInfoTab1Sub02 = btnPaymentInfoTab1Sub02;
    this.btnPaymentInfoTab1Sub03 = btnPaymentInfoTab1Sub03;
    this.btnPaymentInfoTab1Sub04 = btnPaymentInfoTab1Sub04;
    this.btnPaymentInfoTab1Sub05 = btnPaymentInfoTab1Sub05;
    this.btnPurchase100000 = btnPurchase100000;
    this.btnPurchase40000 = btnPurchase40000;
    this.btnPurchase5000 = btnPurchase5000;
    this.btnPurchase70000 = btnPurchase70000;
    this.ivWatch4Main = ivWatch4Main;
    this.ivWonIcon01 = ivWonIcon01;
    this.ivWonIcon02 = ivWonIcon02;
    this.ivWonIcon03 = ivWonIcon03;
    this.ivWonIcon04 = ivWonIcon04;
    this.tvMembershipWatch4Txt = tvMembershipWatch4Txt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static Watch4PaymentInfoLeftFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Watch4PaymentInfoLeftFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from the parent without
    // attaching the root. The returned view is therefore the layout's own root and not the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.watch4_payment_info_left_fragment, parent, false);
    // Attaching is done here by hand. A true flag with a null parent fails at addView with a
    // NullPointerException, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout and does no inflating of its own.
   */
  @NonNull
  public static Watch4PaymentInfoLeftFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is the single failure path: a failed lookup breaks out of it, and only a
    // full pass reaches the return.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found. For example, if btnBenefit and btnPaymentInfoTab1Sub01 are found but
      // btnPaymentInfoTab1Sub02 is not, id is R.id.btnPaymentInfoTab1Sub02 when the block exits,
      // and no later lookup runs.
      id = R.id.btnBenefit;
      TextViewEx btnBenefit = ViewBindings.findChildViewById(rootView, id);
      if (btnBenefit == null) {
        break missingId;
      }

      id = R.id.btnPaymentInfoTab1Sub01;
      RelativeLayout btnPaymentInfoTab1Sub01 = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentInfoTab1Sub01 == null) {
        break missingId;
      }

      id = R.id.btnPaymentInfoTab1Sub02;
      RelativeLayout btnPaymentInfoTab1Sub02 = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentInfoTab1Sub02 == null) {
        break missingId;
      }

      id = R.id.btnPaymentInfoTab1Sub03;
      RelativeLayout btnPaymentInfoTab1Sub03 = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentInfoTab1Sub03 == null) {
        break missingId;
      }

      id = R.id.btnPaymentInfoTab1Sub04;
      RelativeLayout btnPaymentInfoTab1Sub04 = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentInfoTab1Sub04 == null) {
        break missingId;
      }

      id = R.id.btnPaymentInfoTab1Sub05;
      RelativeLayout btnPaymentInfoTab1Sub05 = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentInfoTab1Sub05 == null) {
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

      id = R.id.btnPurchase70000;
      RelativeLayout btnPurchase70000 = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase70000 == null) {
        break missingId;
      }

      id = R.id.ivWatch4Main;
      ImageView ivWatch4Main = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch4Main == null) {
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

      id = R.id.ivWonIcon03;
      ImageView ivWonIcon03 = ViewBindings.findChildViewById(rootView, id);
      if (ivWonIcon03 == null) {
        break missingId;
      }

      id = R.id.ivWonIcon04;
      ImageView ivWonIcon04 = ViewBindings.findChildViewById(rootView, id);
      if (ivWonIcon04 == null) {
        break missingId;
      }

      id = R.id.tvMembershipWatch4Txt;
      TextViewEx tvMembershipWatch4Txt = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipWatch4Txt == null) {
        break missingId;
      }

      // The cast assumes the root element is a RelativeLayout; any other type fails here with a
      // ClassCastException, even after every child was found.
      return new Watch4PaymentInfoLeftFragmentBinding((RelativeLayout) rootView, btnBenefit,
          btnPaymentInfoTab1Sub01, btnPaymentInfoTab1Sub02, btnPaymentInfoTab1Sub03,
          btnPaymentInfoTab1Sub04, btnPaymentInfoTab1Sub05, btnPurchase100000, btnPurchase40000,
          btnPurchase5000, btnPurchase70000, ivWatch4Main, ivWonIcon01, ivWonIcon02, ivWonIcon03,
          ivWonIcon04, tvMembershipWatch4Txt);
    }
    // Turns the numeric id into a name of the form package:id/name, so the error names the view
    // instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, never by returning null, which is why every field
    // can be treated as non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
