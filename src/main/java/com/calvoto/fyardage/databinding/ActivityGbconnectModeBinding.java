/*
 * Binds the activity_gbconnect_mode layout to typed references for its eleven child views, nearly
 * all of them LinearLayout buttons, plus the root. Either inflate method creates the tree and
 * passes its root to bind. bind finds each view by id in a fixed order and then calls the private
 * constructor. The binding keeps final references to that one tree. A missing id stops bind with a
 * NullPointerException that carries the resource name of that id.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Every public field is non-null once an instance exists, because only bind constructs one, and
 * only after every lookup has returned a view.
 */
public final class ActivityGbconnectModeBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only way out, and it returns the same LinearLayout that bind was
   * given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clearLastConnectionButton;

  @NonNull
  public final TextViewEx connectionMessageView;

  @NonNull
  public final LinearLayout keymapMode1Button;

  @NonNull
  public final LinearLayout keymapMode2Button;

  @NonNull
  public final AppBarLayout lAppBar;

  @NonNull
  public final LinearLayout slopeOffButton;

  @NonNull
  public final LinearLayout slopeOnButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewEx tvLeft;

  @NonNull
  public final LinearLayout unitMeterButton;

  @NonNull
  public final LinearLayout unitYardButton;

  /**
   * Plain assignment of each found view; ordering and null checks belong to bind, not here.
   */
  private ActivityGbconnectModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clearLastConnectionButton,
      @NonNull TextViewEx connectionMessageView, @NonNull LinearLayout keymapMode1Button,
      @NonNull LinearLayout keymapMode2Button, @NonNull AppBarLayout lAppBar,
      @NonNull LinearLayout slopeOffButton, @NonNull LinearLayout slopeOnButton,
      @NonNull Toolbar toolbar, @NonNull TextViewEx tvLeft, @NonNull LinearLayout unitMeterButton,
      @NonNull LinearLayout unitYardButton) {
    this.rootView = rootView;
    this.clearLastConnectionButton = clearLastConnectionButton;
    this.connectionMessageView = connectionMessageView;
    this.keymapMode1Button = keymapMode1Button;
    this.keymapMode2Button = keymapMode2Button;
    this.lAppBar = lAppBar;
    this.slopeOffButton = slopeOffButton;
    this.slopeOnButton = slopeOnButton;
    this.toolbar = toolbar;
    this.tvLeft = tvLeft;
    this.unitMeterButton = unitMeterButton;
    this.unitYardButton = unitYardButton;
  }

  /**
   * Overrides ViewBinding so generic code can reach the root without knowing this layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root has no container layout params until
   * someone adds it.
   */
  @NonNull
  public static ActivityGbconnectModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGbconnectModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching; the explicit addView below does it
    // instead, and it needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gbconnect_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be a LinearLayout whose descendants include all eleven ids; a wrong root
   * type or any absent id ends in an exception instead of a binding.
   */
  @NonNull
  public static ActivityGbconnectModeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The order of these blocks fixes which id is blamed: if slopeOnButton and unitYardButton
      // are both missing, the break happens at slopeOnButton, so that is the id reported.
      id = R.id.clearLastConnectionButton;
      LinearLayout clearLastConnectionButton = ViewBindings.findChildViewById(rootView, id);
      if (clearLastConnectionButton == null) {
        break missingId;
      }

      id = R.id.connectionMessageView;
      TextViewEx connectionMessageView = ViewBindings.findChildViewById(rootView, id);
      if (connectionMessageView == null) {
        break missingId;
      }

      id = R.id.keymapMode1Button;
      LinearLayout keymapMode1Button = ViewBindings.findChildViewById(rootView, id);
      if (keymapMode1Button == null) {
        break missingId;
      }

      id = R.id.keymapMode2Button;
      LinearLayout keymapMode2Button = ViewBindings.findChildViewById(rootView, id);
      if (keymapMode2Button == null) {
        break missingId;
      }

      id = R.id.lAppBar;
      AppBarLayout lAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lAppBar == null) {
        break missingId;
      }

      id = R.id.slopeOffButton;
      LinearLayout slopeOffButton = ViewBindings.findChildViewById(rootView, id);
      if (slopeOffButton == null) {
        break missingId;
      }

      id = R.id.slopeOnButton;
      LinearLayout slopeOnButton = ViewBindings.findChildViewById(rootView, id);
      if (slopeOnButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextViewEx tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.unitMeterButton;
      LinearLayout unitMeterButton = ViewBindings.findChildViewById(rootView, id);
      if (unitMeterButton == null) {
        break missingId;
      }

      id = R.id.unitYardButton;
      LinearLayout unitYardButton = ViewBindings.findChildViewById(rootView, id);
      if (unitYardButton == null) {
        break missingId;
      }

      // Runs only when no break occurred; the LinearLayout cast throws ClassCastException for any
      // other root type.
      return new ActivityGbconnectModeBinding((LinearLayout) rootView, clearLastConnectionButton,
          connectionMessageView, keymapMode1Button, keymapMode2Button, lAppBar, slopeOffButton,
          slopeOnButton, toolbar, tvLeft, unitMeterButton, unitYardButton);
    }
    // Converts the int held in id to its package:type/name form so the exception text names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
