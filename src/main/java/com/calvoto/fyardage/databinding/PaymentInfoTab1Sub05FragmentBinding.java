/*
 * Binds the single required view, lKakaoCallCenter, of the payment_info_tab1_sub05_fragment
 * layout. inflate creates the tree and passes its root to bind, which checks for that one view
 * before building the instance.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;

public final class PaymentInfoTab1Sub05FragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lKakaoCallCenter;

  private PaymentInfoTab1Sub05FragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lKakaoCallCenter) {
    this.rootView = rootView;
    this.lKakaoCallCenter = lKakaoCallCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInfoTab1Sub05FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInfoTab1Sub05FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand, so a true flag needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.payment_info_tab1_sub05_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentInfoTab1Sub05FragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lKakaoCallCenter;
      LinearLayout lKakaoCallCenter = ViewBindings.findChildViewById(rootView, id);
      if (lKakaoCallCenter == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new PaymentInfoTab1Sub05FragmentBinding((RelativeLayout) rootView, lKakaoCallCenter);
    }
    // Reached only when lKakaoCallCenter is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
