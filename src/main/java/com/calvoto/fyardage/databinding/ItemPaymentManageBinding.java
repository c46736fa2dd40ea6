/*
 * Binds the item_payment_manage layout: a LinearLayout root with an ImageView, a nested
 * LinearLayout and four TextViewEx fields for the title, start date, end date and validity title.
 * inflate creates the tree and bind resolves the six child IDs in a fixed order. bind throws on
 * the first one that is missing, so a returned binding always has every field set.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class ItemPaymentManageBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDim;

  @NonNull
  public final LinearLayout layoutValidity;

  @NonNull
  public final TextViewEx tvEndDate;

  @NonNull
  public final TextViewEx tvStartDate;

  @NonNull
  public final TextViewEx tvTitle;

  @NonNull
  public final TextViewEx tvValidityTitle;

  /**
   * The four TextViewEx parameters share one type, so mixing up tvStartDate and tvEndDate in the
   * call at the end of bind would compile but show dates in the wrong views.
   */
  private ItemPaymentManageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDim,
      @NonNull LinearLayout layoutValidity, @NonNull TextViewEx tvEndDate,
      @NonNull TextViewEx tvStartDate, @NonNull TextViewEx tvTitle,
      @NonNull TextViewEx tvValidityTitle) {
    this.rootView = rootView;
    this.ivDim = ivDim;
    this.layoutValidity = layoutValidity;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
    this.tvTitle = tvTitle;
    this.tvValidityTitle = tvValidityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and not attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not parent, is passed to bind.
    View root = inflater.inflate(R.layout.item_payment_manage, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is ivDim, layoutValidity, tvEndDate, tvStartDate, tvTitle, tvValidityTitle. If
    // tvStartDate and tvTitle are both missing, only tvStartDate is reported.
    missingId: {
      id = R.id.ivDim;
      ImageView ivDim = ViewBindings.findChildViewById(rootView, id);
      if (ivDim == null) {
        break missingId;
      }

      id = R.id.layoutValidity;
      LinearLayout layoutValidity = ViewBindings.findChildViewById(rootView, id);
      if (layoutValidity == null) {
        break missingId;
      }

      // The end date is checked before the start date, so it is reported first when both are
      // missing.
      id = R.id.tvEndDate;
      TextViewEx tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextViewEx tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewEx tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValidityTitle;
      TextViewEx tvValidityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityTitle == null) {
        break missingId;
      }

      // Argument order follows the constructor, with the two date views in start-before-end order
      // only as listed here.
      return new ItemPaymentManageBinding((LinearLayout) rootView, ivDim, layoutValidity, tvEndDate,
          tvStartDate, tvTitle, tvValidityTitle);
    }
    // id still holds the ID from the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
