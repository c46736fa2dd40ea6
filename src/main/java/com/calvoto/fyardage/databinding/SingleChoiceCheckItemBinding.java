/*
 * Binds single_choice_check_item, a RelativeLayout row with an image view and a text view. bind
 * looks up ivCheckbox and textView by ID and takes rLayout to be the root itself. As a result
 * rLayout and getRoot return the same object. The binding is constructed only when both children
 * are found.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;

public final class SingleChoiceCheckItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheckbox;

  /**
   * Refers to the same view as rootView, not to a separate child.
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final TextView textView;

  private SingleChoiceCheckItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCheckbox, @NonNull RelativeLayout rLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.ivCheckbox = ivCheckbox;
    this.rLayout = rLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleChoiceCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleChoiceCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_choice_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleChoiceCheckItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivCheckbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      // Not searched by ID, because findChildViewById looks only below rootView and would not
      // return the root itself. A root that is not a RelativeLayout fails here with a
      // ClassCastException, before textView is looked up.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new SingleChoiceCheckItemBinding((RelativeLayout) rootView, ivCheckbox, rLayout,
          textView);
    }
    // After a break, id holds whichever of ivCheckbox or textView failed first. ivCheckbox is
    // always tried first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
