/*
 * Gives typed access to the views of the payment_info_tab1_sub03_fragment layout: four
 * RelativeLayouts named btnPurchase with numeric suffixes, and four ImageViews named ivWonIcon01
 * to 04, all under a RelativeLayout root. Both inflate overloads create the tree and pass its root
 * to bind. bind finds each view by ID and builds the object only when all eight were found.
 * Otherwise it throws a NullPointerException naming the first missing ID.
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

public final class PaymentInfoTab1Sub03FragmentBinding implements ViewBinding {
  /**
   * bind casts the view it receives to this type, so a layout rooted in anything other than a
   * RelativeLayout fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four btnPurchase fields are RelativeLayout containers. Each maps to an ID with the same
   * name.
   */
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
   * Private, so bind is the sole caller, and it passes only views it has already checked for null.
   */
  private PaymentInfoTab1Sub03FragmentBinding(@NonNull RelativeLayout rootView,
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInfoTab1Sub03FragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and without parent layout params. The caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInfoTab1Sub03FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's root rather than parent.
    // Attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.payment_info_tab1_sub03_fragment, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true fails here, since addView is called on
      // parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentInfoTab1Sub03FragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The four buttons are looked up in declaration order, not in numeric order of their
      // suffixes. That order decides which ID the error names when several are missing.
      id = R.id.btnPurchase100000;
      RelativeLayout btnPurchase100000 = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase100000 == null) {
        // A break skips the remaining lookups, so id keeps the ID that was just assigned and
        // searched for.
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

      // Reached only after all eight lookups succeeded.
      return new PaymentInfoTab1Sub03FragmentBinding((RelativeLayout) rootView, btnPurchase100000,
          btnPurchase40000, btnPurchase5000, btnPurchase70000, ivWonIcon01, ivWonIcon02, ivWonIcon03,
          ivWonIcon04);
    }
    // For example, an absent fourth icon gives "com.calvoto.fyardage:id/ivWonIcon04".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the resource name of the first ID that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
