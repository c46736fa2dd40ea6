/*
 * Binds the cutom_spinner_item layout: a LinearLayout root containing an arrow ImageView and a
 * TextViewEx label. Inflate builds the layout and passes its root to bind. Bind checks arrow first
 * and then tv_spinner_text. It returns a binding only when both exist and otherwise throws with
 * the name of the first id it could not find.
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

public final class CutomSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextViewEx tvSpinnerText;

  private CutomSpinnerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull TextViewEx tvSpinnerText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.tvSpinnerText = tvSpinnerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CutomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CutomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; parent is passed only for layout params.
    View root = inflater.inflate(R.layout.cutom_spinner_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CutomSpinnerItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Because arrow is looked up first, a layout missing both views reports only the arrow id.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.tv_spinner_text;
      TextViewEx tvSpinnerText = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinnerText == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root view is not a LinearLayout.
      return new CutomSpinnerItemBinding((LinearLayout) rootView, arrow, tvSpinnerText);
    }
    // The resource name of the failing id, for example com.calvoto.fyardage:id/tv_spinner_text, is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
