/*
 * Binds the ten views of payment_info_tab2_sub01_fragment, a ScrollView and nine ImageViews, to
 * final fields. inflate produces the tree and delegates to bind. bind resolves each id in turn and
 * constructs the binding only once all ten are present; otherwise it throws, naming the first id
 * that failed. The private constructor sets the fields once and they never change, so one instance
 * stays tied to one inflated tree.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;

public final class PaymentInfoTab2Sub01FragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivScrollTop;

  @NonNull
  public final ImageView ivTizenInfo05;

  @NonNull
  public final ImageView ivTizenInfo07;

  @NonNull
  public final ImageView ivTizenInfo08;

  @NonNull
  public final ImageView ivTizenInfo09;

  @NonNull
  public final ImageView ivTizenInfo10;

  @NonNull
  public final ImageView ivTizenInfo11;

  @NonNull
  public final ImageView ivTizenInfo12;

  @NonNull
  public final ImageView ivTizenInfo13;

  /**
   * Found through the same lookup as the other views, so the ScrollView may sit anywhere below the
   * root, not only as its direct child.
   */
  @NonNull
  public final ScrollView scrollView;

  private PaymentInfoTab2Sub01FragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivScrollTop, @NonNull ImageView ivTizenInfo05,
      @NonNull ImageView ivTizenInfo07, @NonNull ImageView ivTizenInfo08,
      @NonNull ImageView ivTizenInfo09, @NonNull ImageView ivTizenInfo10,
      @NonNull ImageView ivTizenInfo11, @NonNull ImageView ivTizenInfo12,
      @NonNull ImageView ivTizenInfo13, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.ivScrollTop = ivScrollTop;
    this.ivTizenInfo05 = ivTizenInfo05;
    this.ivTizenInfo07 = ivTizenInfo07;
    this.ivTizenInfo08 = ivTizenInfo08;
    this.ivTizenInfo09 = ivTizenInfo09;
    this.ivTizenInfo10 = ivTizenInfo10;
    this.ivTizenInfo11 = ivTizenInfo11;
    this.ivTizenInfo12 = ivTizenInfo12;
    this.ivTizenInfo13 = ivTizenInfo13;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInfoTab2Sub01FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent and the caller must add
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInfoTab2Sub01FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so that the root view, not the parent, goes on to bind. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.payment_info_tab2_sub01_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentInfoTab2Sub01FragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivScrollTop;
      ImageView ivScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollTop == null) {
        break missingId;
      }

      // From here the lookups follow field order, so if iv_tizen_info_05 and iv_tizen_info_10 were
      // both missing, the exception would report iv_tizen_info_05.
      id = R.id.iv_tizen_info_05;
      ImageView ivTizenInfo05 = ViewBindings.findChildViewById(rootView, id);
      if (ivTizenInfo05 == null) {
        break missingId;
      }

      id = R.id.iv_tizen_info_07;
      ImageView ivTizenInfo07 = ViewBindings.findChildViewById(rootView, id);
      if (ivTizenInfo07 == null) {
        break missingId;
      }

      id = R.id.iv_tizen_info_08;
      ImageView ivTizenInfo08 = ViewBindings.findChildViewById(rootView, id);
      if (ivTizenInfo08 == null) {
        break missingId;
      }

      id = R.id.iv_tizen_info_09;
      ImageView ivTizenInfo09 = ViewBindings.findChildViewById(rootView, id);
      if (ivTizenInfo09 == null) {
        break missingId;
      }

      id = R.id.iv_tizen_info_10;
      ImageView ivTizenInfo10 = ViewBindings.findChildViewById(rootView, id);
      if (ivTizenInfo10 == null) {
        break missingId;
      }

      id = R.id.iv_tizen_info_11;
      ImageView ivTizenInfo11 = ViewBindings.findChildViewById(rootView, id);
      if (ivTizenInfo11 == null) {
        break missingId;
      }

      id = R.id.iv_tizen_info_12;
      ImageView ivTizenInfo12 = ViewBindings.findChildViewById(rootView, id);
      if (ivTizenInfo12 == null) {
        break missingId;
      }

      id = R.id.iv_tizen_info_13;
      ImageView ivTizenInfo13 = ViewBindings.findChildViewById(rootView, id);
      if (ivTizenInfo13 == null) {
        break missingId;
      }

      // scrollView is checked last, so a layout missing both it and any of the ImageViews reports
      // the ImageView.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Every reference passed here was checked as non-null above, which is what lets the fields
      // carry @NonNull. The root cast throws ClassCastException if the layout root is not a
      // RelativeLayout.
      return new PaymentInfoTab2Sub01FragmentBinding((RelativeLayout) rootView, ivScrollTop,
          ivTizenInfo05, ivTizenInfo07, ivTizenInfo08, ivTizenInfo09, ivTizenInfo10, ivTizenInfo11,
          ivTizenInfo12, ivTizenInfo13, scrollView);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
