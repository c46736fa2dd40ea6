/*
 * Binds the views of the payment_info_tab2_sub04_fragment layout to typed fields. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds six required child views by
 * id and hands them, with the root cast to RelativeLayout, to the private constructor. Callers
 * then use the public final fields and getRoot, and bind is the only path that creates an
 * instance.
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

public final class PaymentInfoTab2Sub04FragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  @NonNull
  public final ImageView ivWonIcon04;

  private PaymentInfoTab2Sub04FragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnPurchase100000, @NonNull RelativeLayout btnPurchase40000,
      @NonNull RelativeLayout btnPurchase5000, @NonNull ImageView ivWonIcon01,
      @NonNull ImageView ivWonIcon02, @NonNull ImageView ivWonIcon04) {
    this.rootView = rootView;
    this.btnPurchase100000 = btnPurchase100000;
    this.btnPurchase40000 = btnPurchase40000;
    this.btnPurchase5000 = btnPurchase5000;
    this.ivWonIcon01 = ivWonIcon01;
    this.ivWonIcon02 = ivWonIcon02;
    this.ivWonIcon04 = ivWonIcon04;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInfoTab2Sub04FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent, and false leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInfoTab2Sub04FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching
    // is done by hand below, so when attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.payment_info_tab2_sub04_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentInfoTab2Sub04FragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so on a break it names the first required view that was
    // not found, and later views are never looked up. For example, if btnPurchase40000 is absent,
    // the first lookup succeeds, the second returns null, and the message names btnPurchase40000.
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

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new PaymentInfoTab2Sub04FragmentBinding((RelativeLayout) rootView, btnPurchase100000,
          btnPurchase40000, btnPurchase5000, ivWonIcon01, ivWonIcon02, ivWonIcon04);
    }
    // getResourceName turns the int id into a name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
