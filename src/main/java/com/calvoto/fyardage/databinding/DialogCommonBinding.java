/*
 * Binds the dialog_common layout: a LinearLayout root with four LinearLayout sections and four
 * TextViews. Inflate builds the view tree and calls bind. Bind finds each of the eight children in
 * a fixed order before constructing the binding. The first id that cannot be resolved stops the
 * lookups and becomes part of the thrown message.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lBottom;

  @NonNull
  public final LinearLayout lBtnLeft;

  @NonNull
  public final LinearLayout lBtnRight;

  @NonNull
  public final LinearLayout lTitle;

  @NonNull
  public final TextView tvBtnLeft;

  @NonNull
  public final TextView tvBtnRight;

  @NonNull
  public final TextView tvContents;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lBottom,
      @NonNull LinearLayout lBtnLeft, @NonNull LinearLayout lBtnRight, @NonNull LinearLayout lTitle,
      @NonNull TextView tvBtnLeft, @NonNull TextView tvBtnRight, @NonNull TextView tvContents,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lBottom = lBottom;
    this.lBtnLeft = lBtnLeft;
    this.lBtnRight = lBtnRight;
    this.lTitle = lTitle;
    this.tvBtnLeft = tvBtnLeft;
    this.tvBtnRight = tvBtnRight;
    this.tvContents = tvContents;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes addView throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookup order is lBottom, lBtnLeft, lBtnRight, lTitle, tvBtnLeft, tvBtnRight, tvContents,
    // tvTitle. With tvContents and tvTitle both absent, for instance, the error names tvContents.
    missingId: {
      id = R.id.lBottom;
      LinearLayout lBottom = ViewBindings.findChildViewById(rootView, id);
      if (lBottom == null) {
        break missingId;
      }

      id = R.id.lBtnLeft;
      LinearLayout lBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (lBtnLeft == null) {
        break missingId;
      }

      id = R.id.lBtnRight;
      LinearLayout lBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (lBtnRight == null) {
        break missingId;
      }

      id = R.id.lTitle;
      LinearLayout lTitle = ViewBindings.findChildViewById(rootView, id);
      if (lTitle == null) {
        break missingId;
      }

      id = R.id.tvBtnLeft;
      TextView tvBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnLeft == null) {
        break missingId;
      }

      id = R.id.tvBtnRight;
      TextView tvBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnRight == null) {
        break missingId;
      }

      id = R.id.tvContents;
      TextView tvContents = ViewBindings.findChildViewById(rootView, id);
      if (tvContents == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new DialogCommonBinding((LinearLayout) rootView, lBottom, lBtnLeft, lBtnRight, lTitle,
          tvBtnLeft, tvBtnRight, tvContents, tvTitle);
    }
    // Turns the last assigned id, the one whose lookup returned null, into a name such as
    // com.calvoto.fyardage:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
