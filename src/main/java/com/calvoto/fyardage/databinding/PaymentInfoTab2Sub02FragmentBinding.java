/*
 * Binds fifteen views of payment_info_tab2_sub02_fragment to @NonNull fields: four LinearLayouts,
 * nine ImageViews, a ScrollView and a TextViewEx. inflate turns the layout resource into a view
 * tree, attaches it to a parent only on request, and passes the root to bind. bind looks up the
 * ids one by one in field order. It either builds the binding from all fifteen references or
 * throws a NullPointerException that names the first missing id. Nothing is cached between calls,
 * so each inflate or bind call returns a new instance for the given tree.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class PaymentInfoTab2Sub02FragmentBinding implements ViewBinding {
  /**
   * The root is held privately and returned by getRoot with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLeft;

  @NonNull
  public final ImageView ivScrollTop;

  @NonNull
  public final ImageView ivTizenPurchase02;

  @NonNull
  public final ImageView ivTizenPurchase03;

  @NonNull
  public final ImageView ivTizenPurchase04;

  @NonNull
  public final ImageView ivTizenPurchase05;

  /**
   * Required alongside ivTizenPurchase05: a layout that contains only one of the two makes bind
   * throw.
   */
  @NonNull
  public final ImageView ivTizenPurchase05Eng;

  @NonNull
  public final ImageView ivTizenPurchase06;

  @NonNull
  public final ImageView ivTizenPurchase07;

  @NonNull
  public final ImageView ivTizenPurchase08;

  @NonNull
  public final LinearLayout lLayoutArrow;

  @NonNull
  public final LinearLayout lLayoutLeft;

  @NonNull
  public final LinearLayout lLayoutNo09;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextViewEx tvLeft;

  /**
   * Private, so instances come only from bind after all fifteen lookups have succeeded; no
   * argument is checked again here.
   */
  private PaymentInfoTab2Sub02FragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnLeft, @NonNull ImageView ivScrollTop,
      @NonNull ImageView ivTizenPurchase02, @NonNull ImageView ivTizenPurchase03,
      @NonNull ImageView ivTizenPurchase04, @NonNull ImageView ivTizenPurchase05,
      @NonNull ImageView ivTizenPurchase05Eng, @NonNull ImageView ivTizenPurchase06,
      @NonNull ImageView ivTizenPurchase07, @NonNull ImageView ivTizenPurchase08,
      @NonNull LinearLayout lLayoutArrow, @NonNull LinearLayout lLayoutLeft,
      @NonNull LinearLayout lLayoutNo09, @NonNull ScrollView scrollView,
      @NonNull TextViewEx tvLeft) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.ivScrollTop = ivScrollTop;
    this.ivTizenPurchase02 = ivTizenPurchase02;
    this.ivTizenPurchase03 = ivTizenPurchase03;
    this.ivTizenPurchase04 = ivTizenPurchase04;
    this.ivTizenPurchase05 = ivTizenPurchase05;
    this.ivTizenPurchase05Eng = ivTizenPurchase05Eng;
    this.ivTizenPurchase06 = ivTizenPurchase06;
    this.ivTizenPurchase07 = ivTizenPurchase07;
    this.ivTizenPurchase08 = ivTizenPurchase08;
    this.lLayoutArrow = lLayoutArrow;
    this.lLayoutLeft = lLayoutLeft;
    this.lLayoutNo09 = lLayoutNo09;
    this.scrollView = scrollView;
    this.tvLeft = tvLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInfoTab2Sub02FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the caller must attach getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInfoTab2Sub02FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that the inflater returns the layout's own root. When
    // attachToParent is true, the root is added with parent.addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.payment_info_tab2_sub02_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static PaymentInfoTab2Sub02FragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup. If btnLeft and tvLeft were both absent, the break at
      // the btnLeft check leaves id equal to R.id.btnLeft, and only that name is reported.
      id = R.id.btnLeft;
      LinearLayout btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.ivScrollTop;
      ImageView ivScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollTop == null) {
        break missingId;
      }

      id = R.id.iv_tizen_purchase_02;
      ImageView ivTizenPurchase02 = ViewBindings.findChildViewById(rootView, id);
      if (ivTizenPurchase02 == null) {
        break missingId;
      }

      id = R.id.iv_tizen_purchase_03;
      ImageView ivTizenPurchase03 = ViewBindings.findChildViewById(rootView, id);
      if (ivTizenPurchase03 == null) {
        break missingId;
      }

      id = R.id.iv_tizen_purchase_04;
      ImageView ivTizenPurchase04 = ViewBindings.findChildViewById(rootView, id);
      if (ivTizenPurchase04 == null) {
        break missingId;
      }

      id = R.id.iv_tizen_purchase_05;
      ImageView ivTizenPurchase05 = ViewBindings.findChildViewById(rootView, id);
      if (ivTizenPurchase05 == null) {
        break missingId;
      }

      // The _eng image is checked after ivTizenPurchase05, so a layout lacking both reports
      // iv_tizen_purchase_05.
      id = R.id.iv_tizen_purchase_05_eng;
      ImageView ivTizenPurchase05Eng = ViewBindings.findChildViewById(rootView, id);
      if (ivTizenPurchase05Eng == null) {
        break missingId;
      }

      id = R.id.iv_tizen_purchase_06;
      ImageView ivTizenPurchase06 = ViewBindings.findChildViewById(rootView, id);
      if (ivTizenPurchase06 == null) {
        break missingId;
      }

      id = R.id.iv_tizen_purchase_07;
      ImageView ivTizenPurchase07 = ViewBindings.findChildViewById(rootView, id);
      if (ivTizenPurchase07 == null) {
        break missingId;
      }

      id = R.id.iv_tizen_purchase_08;
      ImageView ivTizenPurchase08 = ViewBindings.findChildViewById(rootView, id);
      if (ivTizenPurchase08 == null) {
        break missingId;
      }

      id = R.id.lLayoutArrow;
      LinearLayout lLayoutArrow = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutArrow == null) {
        break missingId;
      }

      id = R.id.lLayoutLeft;
      LinearLayout lLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutLeft == null) {
        break missingId;
      }

      id = R.id.lLayoutNo09;
      LinearLayout lLayoutNo09 = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutNo09 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextViewEx tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, even though every child was found.
      return new PaymentInfoTab2Sub02FragmentBinding((RelativeLayout) rootView, btnLeft,
          ivScrollTop, ivTizenPurchase02, ivTizenPurchase03, ivTizenPurchase04, ivTizenPurchase05,
          ivTizenPurchase05Eng, ivTizenPurchase06, ivTizenPurchase07, ivTizenPurchase08,
          lLayoutArrow, lLayoutLeft, lLayoutNo09, scrollView, tvLeft);
    }
    // getResourceName gives the full resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
