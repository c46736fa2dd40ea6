/*
 * Gives typed access to the views of the payment_info_tab1_sub02_fragment layout. They are a
 * RelativeLayout root, two clickable-named LinearLayouts with their labels, two more
 * LinearLayouts, a ScrollView with a scroll-top image, an info label, and two rows of purchase
 * images with prefixes A and W. Both inflate overloads create the tree and pass its root to bind.
 * bind finds each required descendant by ID and gives them to the private constructor, so an
 * instance exists only when the whole set was found. A missing view ends binding with a
 * NullPointerException naming the first absent ID.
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

public final class PaymentInfoTab1Sub02FragmentBinding implements ViewBinding {
  /**
   * bind casts the received view to RelativeLayout before constructing, so a layout with a
   * different top element fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnLeft and btnRight are LinearLayouts, not Button widgets. Any click handling is attached by
   * callers to these containers.
   */
  @NonNull
  public final LinearLayout btnLeft;

  @NonNull
  public final LinearLayout btnRight;

  /**
   * The ivPurchaseA fields run from 02 to 07 and the ivPurchaseW fields from 02 to 09. Each maps
   * to the ID iv_purchase_a_NN or iv_purchase_w_NN with the same suffix.
   */
  @NonNull
  public final ImageView ivPurchaseA02;

  @NonNull
  public final ImageView ivPurchaseA03;

  @NonNull
  public final ImageView ivPurchaseA04;

  @NonNull
  public final ImageView ivPurchaseA05;

  @NonNull
  public final ImageView ivPurchaseA06;

  @NonNull
  public final ImageView ivPurchaseA07;

  @NonNull
  public final ImageView ivPurchaseW02;

  @NonNull
  public final ImageView ivPurchaseW03;

  @NonNull
  public final ImageView ivPurchaseW04;

  @NonNull
  public final ImageView ivPurchaseW05;

  @NonNull
  public final ImageView ivPurchaseW06;

  @NonNull
  public final ImageView ivPurchaseW07;

  @NonNull
  public final ImageView ivPurchaseW08;

  @NonNull
  public final ImageView ivPurchaseW09;

  @NonNull
  public final ImageView ivScrollTop;

  @NonNull
  public final LinearLayout lLayoutLeft;

  @NonNull
  public final LinearLayout lLayoutRight;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The three text fields use the app's TextViewEx type. bind's lookup is generic, so the cast to
   * that type happens at assignment and throws ClassCastException if the view under that ID has
   * another class.
   */
  @NonNull
  public final TextViewEx tvInfo01;

  @NonNull
  public final TextViewEx tvLeft;

  @NonNull
  public final TextViewEx tvRight;

  private PaymentInfoTab1Sub02FragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnLeft, @NonNull LinearLayout btnRight,
      @NonNull ImageView ivPurchaseA02, @NonNull ImageView ivPurchaseA03,
      @NonNull ImageView ivPurchaseA04, @NonNull ImageView ivPurchaseA05,
      @NonNull ImageView ivPurchaseA06, @NonNull ImageView ivPurchaseA07,
      @NonNull ImageView ivPurchaseW02, @NonNull ImageView ivPurchaseW03,
      @NonNull ImageView ivPurchaseW04, @NonNull ImageView ivPurchaseW05,
      @NonNull ImageView ivPurchaseW06, @NonNull ImageView ivPurchaseW07,
      @NonNull ImageView ivPurchaseW08, @NonNull ImageView ivPurchaseW09,
      @NonNull ImageView ivScrollTop, @NonNull LinearLayout lLayoutLeft,
      @NonNull LinearLayout lLayoutRight, @NonNull ScrollView scrollView,
      @NonNull TextViewEx tvInfo01, @NonNull TextViewEx tvLeft, @NonNull TextViewEx tvRight) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ivPurchaseA02 = ivPurchaseA02;
    this.ivPurchaseA03 = ivPurchaseA03;
    this.ivPurchaseA04 = ivPurchaseA04;
    this.ivPurchaseA05 = ivPurchaseA05;
    this.ivPurchaseA06 = ivPurchaseA06;
    this.ivPurchaseA07 = ivPurchaseA07;
    this.ivPurchaseW02 = ivPurchaseW02;
    this.ivPurchaseW03 = ivPurchaseW03;
    this.ivPurchaseW04 = ivPurchaseW04;
    this.ivPurchaseW05 = ivPurchaseW05;
    this.ivPurchaseW06 = ivPurchaseW06;
    this.ivPurchaseW07 = ivPurchaseW07;
    this.ivPurchaseW08 = ivPurchaseW08;
    this.ivPurchaseW09 = ivPurchaseW09;
    this.ivScrollTop = ivScrollTop;
    this.lLayoutLeft = lLayoutLeft;
    this.lLayoutRight = lLayoutRight;
    this.scrollView = scrollView;
    this.tvInfo01 = tvInfo01;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The view a caller places on screen. Each other field points to a view inside this one.
    return rootView;
  }

  @NonNull
  public static PaymentInfoTab1Sub02FragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-specific layout params.
    // The caller has to add getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInfoTab1Sub02FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // while still returning the root itself. With true, inflate would return parent instead.
    View root = inflater.inflate(R.layout.payment_info_tab1_sub02_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent has to be non-null, since addView is invoked on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentInfoTab1Sub02FragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the same order as the constructor's parameters, starting with btnLeft. That
    // order decides which ID is reported when more than one view is missing.
    missingId: {
      // Setting id before each lookup keeps it pointing at the view being searched for. After a
      // break, the code below turns exactly that ID into the message.
      id = R.id.btnLeft;
      LinearLayout btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        // Breaking out skips all remaining lookups, so later missing views are never checked or
        // reported.
        break missingId;
      }

      id = R.id.btnRight;
      LinearLayout btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.iv_purchase_a_02;
      ImageView ivPurchaseA02 = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseA02 == null) {
        break missingId;
      }

      id = R.id.iv_purchase_a_03;
      ImageView ivPurchaseA03 = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseA03 == null) {
        break missingId;
      }

      id = R.id.iv_purchase_a_04;
      ImageView ivPurchaseA04 = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseA04 == null) {
        break missingId;
      }

      id = R.id.iv_purchase_a_05;
      ImageView ivPurchaseA05 = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseA05 == null) {
        break missingId;
      }

      id = R.id.iv_purchase_a_06;
      ImageView ivPurchaseA06 = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseA06 == null) {
        break missingId;
      }

      id = R.id.iv_purchase_a_07;
      ImageView ivPurchaseA07 = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseA07 == null) {
        break missingId;
      }

      id = R.id.iv_purchase_w_02;
      ImageView ivPurchaseW02 = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseW02 == null) {
        break missingId;
      }

      id = R.id.iv_purchase_w_03;
      ImageView ivPurchaseW03 = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseW03 == null) {
        break missingId;
      }

      id = R.id.iv_purchase_w_04;
      ImageView ivPurchaseW04 = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseW04 == null) {
        break missingId;
      }

      id = R.id.iv_purchase_w_05;
      ImageView ivPurchaseW05 = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseW05 == null) {
        break missingId;
      }

      id = R.id.iv_purchase_w_06;
      ImageView ivPurchaseW06 = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseW06 == null) {
        break missingId;
      }

      id = R.id.iv_purchase_w_07;
      ImageView ivPurchaseW07 = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseW07 == null) {
        break missingId;
      }

      id = R.id.iv_purchase_w_08;
      ImageView ivPurchaseW08 = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseW08 == null) {
        break missingId;
      }

      id = R.id.iv_purchase_w_09;
      ImageView ivPurchaseW09 = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseW09 == null) {
        break missingId;
      }

      id = R.id.ivScrollTop;
      ImageView ivScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollTop == null) {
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

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Like the other lookups, this matches any descendant of rootView with this ID, not just a
      // direct child.
      id = R.id.tvInfo01;
      TextViewEx tvInfo01 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo01 == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextViewEx tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextViewEx tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Only reached when all twenty-three lookups returned views. The root is cast here, after
      // the children were found.
      return new PaymentInfoTab1Sub02FragmentBinding((RelativeLayout) rootView, btnLeft, btnRight,
          ivPurchaseA02, ivPurchaseA03, ivPurchaseA04, ivPurchaseA05, ivPurchaseA06, ivPurchaseA07,
          ivPurchaseW02, ivPurchaseW03, ivPurchaseW04, ivPurchaseW05, ivPurchaseW06, ivPurchaseW07,
          ivPurchaseW08, ivPurchaseW09, ivScrollTop, lLayoutLeft, lLayoutRight, scrollView,
          tvInfo01, tvLeft, tvRight);
    }
    // For example, an absent right label gives "com.calvoto.fyardage:id/tvRight" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the full resource name, such as a package, type and entry name joined as
    // shown above. getResourceName throws its own exception if the ID is unknown to the resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
