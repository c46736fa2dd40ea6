/*
 * Gives typed access to the views of the payment_info_tab1_sub01_fragment layout: a RelativeLayout
 * root, a ScrollView, a scroll-top image and sixteen ivWatch4Set image views. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child by ID
 * and hands them all to the private constructor, so an instance exists only when every view was
 * found. After that the object only stores references, and each field is final and set once. If
 * any lookup fails, binding throws a NullPointerException that names the first ID it could not
 * find.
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

public final class PaymentInfoTab1Sub01FragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to RelativeLayout, so a layout
   * whose top element is another type throws ClassCastException there and never reaches the
   * constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivScrollTop;

  /**
   * Each ivWatch4SetNN field holds the view whose ID is iv_watch_4_set_NN, using the same
   * two-digit suffix.
   */
  @NonNull
  public final ImageView ivWatch4Set01;

  @NonNull
  public final ImageView ivWatch4Set02;

  @NonNull
  public final ImageView ivWatch4Set03;

  @NonNull
  public final ImageView ivWatch4Set04;

  @NonNull
  public final ImageView ivWatch4Set05;

  @NonNull
  public final ImageView ivWatch4Set06;

  @NonNull
  public final ImageView ivWatch4Set07;

  @NonNull
  public final ImageView ivWatch4Set08;

  @NonNull
  public final ImageView ivWatch4Set09;

  @NonNull
  public final ImageView ivWatch4Set10;

  @NonNull
  public final ImageView ivWatch4Set12;

  @NonNull
  public final ImageView ivWatch4Set13;

  @NonNull
  public final ImageView ivWatch4Set14;

  @NonNull
  public final ImageView ivWatch4Set15;

  @NonNull
  public final ImageView ivWatch4Set16;

  @NonNull
  public final ImageView ivWatch4Set17;

  /**
   * Found under the root by ID like every other field, so it may sit at any depth in the layout
   * rather than only as a direct child.
   */
  @NonNull
  public final ScrollView scrollView;

  private PaymentInfoTab1Sub01FragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivScrollTop, @NonNull ImageView ivWatch4Set01,
      @NonNull ImageView ivWatch4Set02, @NonNull ImageView ivWatch4Set03,
      @NonNull ImageView ivWatch4Set04, @NonNull ImageView ivWatch4Set05,
      @NonNull ImageView ivWatch4Set06, @NonNull ImageView ivWatch4Set07,
      @NonNull ImageView ivWatch4Set08, @NonNull ImageView ivWatch4Set09,
      @NonNull ImageView ivWatch4Set10, @NonNull ImageView ivWatch4Set12,
      @NonNull ImageView ivWatch4Set13, @NonNull ImageView ivWatch4Set14,
      @NonNull ImageView ivWatch4Set15, @NonNull ImageView ivWatch4Set16,
      @NonNull ImageView ivWatch4Set17, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.ivScrollTop = ivScrollTop;
    this.ivWatch4Set01 = ivWatch4Set01;
    this.ivWatch4Set02 = ivWatch4Set02;
    this.ivWatch4Set03 = ivWatch4Set03;
    this.ivWatch4Set04 = ivWatch4Set04;
    this.ivWatch4Set05 = ivWatch4Set05;
    this.ivWatch4Set06 = ivWatch4Set06;
    this.ivWatch4Set07 = ivWatch4Set07;
    this.ivWatch4Set08 = ivWatch4Set08;
    this.ivWatch4Set09 = ivWatch4Set09;
    this.ivWatch4Set10 = ivWatch4Set10;
    this.ivWatch4Set12 = ivWatch4Set12;
    this.ivWatch4Set13 = ivWatch4Set13;
    this.ivWatch4Set14 = ivWatch4Set14;
    this.ivWatch4Set15 = ivWatch4Set15;
    this.ivWatch4Set16 = ivWatch4Set16;
    this.ivWatch4Set17 = ivWatch4Set17;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the view a caller attaches or returns as the screen content. The other fields all
    // point to views inside it.
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left detached, so the
   * caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static PaymentInfoTab1Sub01FragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInfoTab1Sub01FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root instead of parent.
    // parent is still used to build the root's layout params. Attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.payment_info_tab1_sub01_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind works the same whether or not the root was just attached.
    return bind(root);
  }

  @NonNull
  public static PaymentInfoTab1Sub01FragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the ID that
      // failed. That value feeds the error message below.
      id = R.id.ivScrollTop;
      ImageView ivScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollTop == null) {
        // Leaving the labeled block skips every later lookup, so only the first missing view in
        // this order is reported, even if several are absent.
        break missingId;
      }

      id = R.id.iv_watch_4_set_01;
      ImageView ivWatch4Set01 = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch4Set01 == null) {
        break missingId;
      }

      id = R.id.iv_watch_4_set_02;
      ImageView ivWatch4Set02 = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch4Set02 == null) {
        break missingId;
      }

      id = R.id.iv_watch_4_set_03;
      ImageView ivWatch4Set03 = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch4Set03 == null) {
        break missingId;
      }

      id = R.id.iv_watch_4_set_04;
      ImageView ivWatch4Set04 = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch4Set04 == null) {
        break missingId;
      }

      id = R.id.iv_watch_4_set_05;
      ImageView ivWatch4Set05 = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch4Set05 == null) {
        break missingId;
      }

      id = R.id.iv_watch_4_set_06;
      ImageView ivWatch4Set06 = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch4Set06 == null) {
        break missingId;
      }

      id = R.id.iv_watch_4_set_07;
      ImageView ivWatch4Set07 = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch4Set07 == null) {
        break missingId;
      }

      id = R.id.iv_watch_4_set_08;
      ImageView ivWatch4Set08 = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch4Set08 == null) {
        break missingId;
      }

      id = R.id.iv_watch_4_set_09;
      ImageView ivWatch4Set09 = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch4Set09 == null) {
        break missingId;
      }

      id = R.id.iv_watch_4_set_10;
      ImageView ivWatch4Set10 = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch4Set10 == null) {
        break missingId;
      }

      id = R.id.iv_watch_4_set_12;
      ImageView ivWatch4Set12 = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch4Set12 == null) {
        break missingId;
      }

      id = R.id.iv_watch_4_set_13;
      ImageView ivWatch4Set13 = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch4Set13 == null) {
        break missingId;
      }

      id = R.id.iv_watch_4_set_14;
      ImageView ivWatch4Set14 = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch4Set14 == null) {
        break missingId;
      }

      id = R.id.iv_watch_4_set_15;
      ImageView ivWatch4Set15 = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch4Set15 == null) {
        break missingId;
      }

      id = R.id.iv_watch_4_set_16;
      ImageView ivWatch4Set16 = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch4Set16 == null) {
        break missingId;
      }

      id = R.id.iv_watch_4_set_17;
      ImageView ivWatch4Set17 = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch4Set17 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. Arguments follow the constructor's
      // order, which matches the order of the lookups.
      return new PaymentInfoTab1Sub01FragmentBinding((RelativeLayout) rootView, ivScrollTop,
          ivWatch4Set01, ivWatch4Set02, ivWatch4Set03, ivWatch4Set04, ivWatch4Set05, ivWatch4Set06,
          ivWatch4Set07, ivWatch4Set08, ivWatch4Set09, ivWatch4Set10, ivWatch4Set12, ivWatch4Set13,
          ivWatch4Set14, ivWatch4Set15, ivWatch4Set16, ivWatch4Set17, scrollView);
    }
    // For example, an absent scroll view gives "com.calvoto.fyardage:id/scrollView".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException instead if the ID has no resource entry,
    // so this message appears only for IDs the resources know.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
