/*
 * Holds typed references to the views of the setting_new_fragment layout so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds each required child by ID, stops at the first one that is missing, and
 * otherwise passes all of them to the private constructor. A binding is only built when every
 * child was found, so every public field is non-null for the object's whole life.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class SettingNewFragmentBinding implements ViewBinding {
  /**
   * The root view. bind casts the view it receives to RelativeLayout, so a root of another type
   * fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnAbout;

  @NonNull
  public final RelativeLayout btnDistanceType;

  @NonNull
  public final RelativeLayout btnFaq;

  @NonNull
  public final RelativeLayout btnMembershipPayment;

  @NonNull
  public final RelativeLayout btnMyClubs;

  @NonNull
  public final RelativeLayout btnProfile;

  @NonNull
  public final RelativeLayout btnRoundSetup;

  @NonNull
  public final RelativeLayout btnSubscription;

  @NonNull
  public final RelativeLayout btnVersion;

  @NonNull
  public final ImageView ivMarketing;

  @NonNull
  public final ImageView ivPush;

  @NonNull
  public final ImageView ivUpdateArrow;

  @NonNull
  public final LinearLayout lBottomBar;

  @NonNull
  public final TextViewEx tvDistanceType;

  @NonNull
  public final TextViewEx tvNickname;

  @NonNull
  public final TextViewEx tvVersion;

  /**
   * Private, so the only way to get an instance is through bind, which never passes a null
   * argument.
   */
  private SettingNewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnAbout, @NonNull RelativeLayout btnDistanceType,
      @NonNull RelativeLayout btnFaq, @NonNull RelativeLayout btnMembershipPayment,
      @NonNull RelativeLayout btnMyClubs, @NonNull RelativeLayout btnProfile,
      @NonNull RelativeLayout btnRoundSetup, @NonNull RelativeLayout btnSubscription,
      @NonNull RelativeLayout btnVersion, @NonNull ImageView ivMarketing, @NonNull ImageView ivPush,
      @NonNull ImageView ivUpdateArrow, @NonNull LinearLayout lBottomBar,
      @NonNull TextViewEx tvDistanceType, @NonNull TextViewEx tvNickname,
      @NonNull TextViewEx tvVersion) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnDistanceType = btnDistanceType;
    this.btnFaq = btnFaq;
    this.btnMembershipPayment = btnMembershipPayment;
    this.btnMyClubs = btnMyClubs;
    this.btnProfile = btnProfile;
    this.btnRoundSetup = btnRoundSetup;
    this.btnSubscription = btnSubscription;
    this.btnVersion = btnVersion;
    this.ivMarketing = ivMarketing;
    this.ivPush = ivPush;
    this.ivUpdateArrow = ivUpdateArrow;
    this.lBottomBar = lBottomBar;
    this.tvDistanceType = tvDistanceType;
    this.tvNickname = tvNickname;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static SettingNewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so the parent only supplies layout
   * parameters for the root. Attaching is done afterwards with addView, so attachToParent true
   * needs a non-null parent. In both cases the result goes through bind, which throws if a
   * required child is missing.
   */
  @NonNull
  public static SettingNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_new_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingNewFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the shared error
    // path below. Because id is set just before each lookup, after a break it names the first
    // missing view. For example, if btnAbout is found and btnDistanceType is not, the block exits
    // with id equal to R.id.btnDistanceType, and btnFaq and the later views are never searched.
    missingId: {
      id = R.id.btnAbout;
      // findChildViewById searches the views under rootView, and its result is assigned straight
      // to the declared type. A view with the right ID but another class therefore fails with a
      // ClassCastException rather than with the missing-view error.
      RelativeLayout btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btnDistanceType;
      RelativeLayout btnDistanceType = ViewBindings.findChildViewById(rootView, id);
      if (btnDistanceType == null) {
        break missingId;
      }

      id = R.id.btnFaq;
      RelativeLayout btnFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnFaq == null) {
        break missingId;
      }

      id = R.id.btnMembershipPayment;
      RelativeLayout btnMembershipPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnMembershipPayment == null) {
        break missingId;
      }

      id = R.id.btnMyClubs;
      RelativeLayout btnMyClubs = ViewBindings.findChildViewById(rootView, id);
      if (btnMyClubs == null) {
        break missingId;
      }

      id = R.id.btnProfile;
      RelativeLayout btnProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.btnRoundSetup;
      RelativeLayout btnRoundSetup = ViewBindings.findChildViewById(rootView, id);
      if (btnRoundSetup == null) {
        break missingId;
      }

      id = R.id.btnSubscription;
      RelativeLayout btnSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscription == null) {
        break missingId;
      }

      id = R.id.btnVersion;
      RelativeLayout btnVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnVersion == null) {
        break missingId;
      }

      id = R.id.ivMarketing;
      ImageView ivMarketing = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketing == null) {
        break missingId;
      }

      id = R.id.ivPush;
      ImageView ivPush = ViewBindings.findChildViewById(rootView, id);
      if (ivPush == null) {
        break missingId;
      }

      id = R.id.ivUpdateArrow;
      ImageView ivUpdateArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateArrow == null) {
        break missingId;
      }

      id = R.id.lBottomBar;
      LinearLayout lBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (lBottomBar == null) {
        break missingId;
      }

      id = R.id.tvDistanceType;
      TextViewEx tvDistanceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceType == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextViewEx tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextViewEx tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root cast happens here, so a wrong
      // root type is reported only after every child has been found.
      return new SettingNewFragmentBinding((RelativeLayout) rootView, btnAbout, btnDistanceType,
          btnFaq, btnMembershipPayment, btnMyClubs, btnProfile, btnRoundSetup, btnSubscription,
          btnVersion, ivMarketing, ivPush, ivUpdateArrow, lBottomBar, tvDistanceType, tvNickname,
          tvVersion);
    }
    // Turns the numeric ID into its full resource name (package, type and entry), so the message
    // identifies the view in the layout rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the non-null contract of bind and of every
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
