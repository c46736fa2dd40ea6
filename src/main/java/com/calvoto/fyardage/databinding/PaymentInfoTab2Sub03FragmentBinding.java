/*
 * Binds the one required ImageView, ivFreeTutorial, of payment_info_tab2_sub03_fragment. inflate
 * creates the tree, and bind checks for that view before building the instance.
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

public final class PaymentInfoTab2Sub03FragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFreeTutorial;

  private PaymentInfoTab2Sub03FragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFreeTutorial) {
    this.rootView = rootView;
    this.ivFreeTutorial = ivFreeTutorial;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInfoTab2Sub03FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInfoTab2Sub03FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then calls parent.addView when attachToParent is true, so
    // that flag requires a non-null parent.
    View root = inflater.inflate(R.layout.payment_info_tab2_sub03_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentInfoTab2Sub03FragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_free_tutorial;
      ImageView ivFreeTutorial = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeTutorial == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new PaymentInfoTab2Sub03FragmentBinding((RelativeLayout) rootView, ivFreeTutorial);
    }
    // Reached only when iv_free_tutorial is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
