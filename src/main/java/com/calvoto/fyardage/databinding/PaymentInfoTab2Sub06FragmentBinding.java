/*
 * Binds the payment_info_tab2_sub06_fragment layout, whose root must be a RelativeLayout, to a
 * binding that exposes one required LinearLayout child. inflate builds the tree and hands the root
 * to bind, which does the lookup and builds the instance.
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

public final class PaymentInfoTab2Sub06FragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lLayoutKakao;

  private PaymentInfoTab2Sub06FragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lLayoutKakao) {
    this.rootView = rootView;
    this.lLayoutKakao = lLayoutKakao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInfoTab2Sub06FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInfoTab2Sub06FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.payment_info_tab2_sub06_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentInfoTab2Sub06FragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, any failure always reports lLayoutKakao's id.
    missingId: {
      id = R.id.lLayoutKakao;
      LinearLayout lLayoutKakao = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutKakao == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout.
      return new PaymentInfoTab2Sub06FragmentBinding((RelativeLayout) rootView, lLayoutKakao);
    }
    // The message is built from the resource name, not the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
