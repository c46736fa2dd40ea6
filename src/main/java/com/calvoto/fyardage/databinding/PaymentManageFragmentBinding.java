/*
 * Binds the payment_manage_fragment layout to a binding exposing a LinearLayout named lEmpty and a
 * RecyclerView. inflate builds the view tree and passes its root to bind. bind looks up both
 * children, lEmpty first and then recyclerView, and builds the instance with the root cast to
 * RelativeLayout.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;

public final class PaymentManageFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  private PaymentManageFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lEmpty, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.lEmpty = lEmpty;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentManageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentManageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The root is added to parent below only on request, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_manage_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentManageFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If lEmpty is missing, recyclerView is not searched and the message names lEmpty. If only
    // recyclerView is missing, id has moved on and names recyclerView.
    missingId: {
      id = R.id.lEmpty;
      LinearLayout lEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Assigning to RecyclerView means a view of another type under this id throws
      // ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new PaymentManageFragmentBinding((RelativeLayout) rootView, lEmpty, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
