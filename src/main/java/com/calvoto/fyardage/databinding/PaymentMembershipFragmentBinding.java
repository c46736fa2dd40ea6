/*
 * Binds the payment_membership_fragment layout to a binding whose root is a LinearLayout. It
 * exposes four required RelativeLayout buttons and four ImageViews, including btnPurchase70000 and
 * ivWonIcon03, which the sub04 binding does not have. inflate builds the tree and passes its root
 * to bind. bind checks all eight ids in order and passes them to the private constructor. Callers
 * read the views through the public final fields and the tree through getRoot.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;

public final class PaymentMembershipFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnPurchase100000;

  @NonNull
  public final RelativeLayout btnPurchase40000;

  @NonNull
  public final RelativeLayout btnPurchase5000;

  @NonNull
  public final RelativeLayout btnPurchase70000;

  @NonNull
  public final ImageView ivWonIcon01;

  @NonNull
  public final ImageView ivWonIcon02;

  @NonNull
  public final ImageView ivWonIcon03;

  @NonNull
  public final ImageView ivWonIcon04;

  /**
   * Reached only from bind after all eight lookups returned non-null, so no field here is ever
   * null.
   */
  private PaymentMembershipFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnPurchase100000, @NonNull RelativeLayout btnPurchase40000,
      @NonNull RelativeLayout btnPurchase5000, @NonNull RelativeLayout btnPurchase70000,
      @NonNull ImageView ivWonIcon01, @NonNull ImageView ivWonIcon02,
      @NonNull ImageView ivWonIcon03, @NonNull ImageView ivWonIcon04) {
    this.rootView = rootView;
    this.btnPurchase100000 = btnPurchase100000;
    this.btnPurchase40000 = btnPurchase40000;
    this.btnPurchase5000 = btnPurchase5000;
    this.btnPurchase70000 = btnPurchase70000;
    this.ivWonIcon01 = ivWonIcon01;
    this.ivWonIcon02 = ivWonIcon02;
    this.ivWonIcon03 = ivWonIcon03;
    this.ivWonIcon04 = ivWonIcon04;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMembershipFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and no layout params from one; the caller must add the root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMembershipFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root that parent's layout params without attaching it.
    // Attaching happens below and fails with a NullPointerException if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.payment_membership_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMembershipFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first missing view ends the search, and id keeps its id for the message. For example, if
    // btnPurchase70000 and ivWonIcon03 are both missing, the first three buttons are found, the
    // fourth lookup fails, and only btnPurchase70000 is named.
    missingId: {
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

      // Unlike the RelativeLayout roots of the other payment bindings, this root is cast to
      // LinearLayout. A layout with another root type throws ClassCastException here.
      return new PaymentMembershipFragmentBinding((LinearLayout) rootView, btnPurchase100000,
          btnPurchase40000, btnPurchase5000, btnPurchase70000, ivWonIcon01, ivWonIcon02,
          ivWonIcon03, ivWonIcon04);
    }
    // Resolves the failing id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
