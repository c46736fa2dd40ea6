/*
 * Gives typed access to twenty-two views of the profile_fragment layout, whose root must be a
 * LinearLayout. These include the account text fields, the gender radio group and its two buttons,
 * three payment buttons, and several containers. The inflate overloads create the view tree and
 * pass it to bind. bind resolves each id in a fixed order and builds the instance only once every
 * lookup has succeeded. Any failure ends in a NullPointerException that names the first missing
 * id, so every public field of a built binding is non-null.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.RadioButtonEx;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class ProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once by the constructor from bind's lookups. The field
   * names are camel-cased, but the ids they come from are spelled inconsistently, for example
   * R.id.btn_account_logout versus R.id.btnDeleteAccount. Check bind when matching a field to its
   * layout id.
   */
  @NonNull
  public final TextViewEx btnAccountLogout;

  @NonNull
  public final TextViewEx btnDeleteAccount;

  @NonNull
  public final TextViewEx btnSignUpInfoOk;

  @NonNull
  public final ImageView imgviewAccountProfile;

  @NonNull
  public final ImageView ivBlurBg;

  @NonNull
  public final LinearLayout lDeleteAccount;

  @NonNull
  public final LinearLayout lLayoutPayment;

  /**
   * The group and both buttons are looked up separately, each by its own id across the whole root.
   * Callers can therefore work with the group and with each button directly.
   */
  @NonNull
  public final RadioGroup rbAccountGender;

  @NonNull
  public final RadioButtonEx rbFemale;

  @NonNull
  public final RadioButtonEx rbMale;

  @NonNull
  public final TextViewEx tvAccountBirth;

  @NonNull
  public final TextViewEx tvAccountCountry;

  @NonNull
  public final TextViewEx tvAccountEmail;

  @NonNull
  public final TextViewEx tvAccountNickname;

  /**
   * The three payment buttons are independent fields, each resolved by its own id rather than from
   * a collection.
   */
  @NonNull
  public final TextViewEx tvBtnPayment01;

  @NonNull
  public final TextViewEx tvBtnPayment02;

  @NonNull
  public final TextViewEx tvBtnPayment03;

  @NonNull
  public final TextViewEx tvHcp;

  @NonNull
  public final TextViewEx tvPaymentDate;

  @NonNull
  public final TextViewEx tvPaymentName;

  @NonNull
  public final LinearLayout viewAccountBottom;

  @NonNull
  public final LinearLayout viewHcp;

  /**
   * Private. Only bind calls it, and only after all twenty-two lookups have returned non-null
   * views.
   */
  private ProfileFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewEx btnAccountLogout, @NonNull TextViewEx btnDeleteAccount,
      @NonNull TextViewEx btnSignUpInfoOk, @NonNull ImageView imgviewAccountProfile,
      @NonNull ImageView ivBlurBg, @NonNull LinearLayout lDeleteAccount,
      @NonNull LinearLayout lLayoutPayment, @NonNull RadioGroup rbAccountGender,
      @NonNull RadioButtonEx rbFemale, @NonNull RadioButtonEx rbMale,
      @NonNull TextViewEx tvAccountBirth, @NonNull TextViewEx tvAccountCountry,
      @NonNull TextViewEx tvAccountEmail, @NonNull TextViewEx tvAccountNickname,
      @NonNull TextViewEx tvBtnPayment01, @NonNull TextViewEx tvBtnPayment02,
      @NonNull TextViewEx tvBtnPayment03, @NonNull TextViewEx tvHcp,
      @NonNull TextViewEx tvPaymentDate, @NonNull TextViewEx tvPaymentName,
      @NonNull LinearLayout viewAccountBottom, @NonNull LinearLayout viewHcp) {
    this.rootView = rootView;
    this.btnAccountLogout = btnAccountLogout;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnSignUpInfoOk = btnSignUpInfoOk;
    this.imgviewAccountProfile = imgviewAccountProfile;
    this.ivBlurBg = ivBlurBg;
    this.lDeleteAccount = lDeleteAccount;
    this.lLayoutPayment = lLayoutPayment;
    this.rbAccountGender = rbAccountGender;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.tvAccountBirth = tvAccountBirth;
    this.tvAccountCountry = tvAccountCountry;
    this.tvAccountEmail = tvAccountEmail;
    this.tvAccountNickname = tvAccountNickname;
    this.tvBtnPayment01 = tvBtnPayment01;
    this.tvBtnPayment02 = tvBtnPayment02;
    this.tvBtnPayment03 = tvBtnPayment03;
    this.tvHcp = tvHcp;
    this.tvPaymentDate = tvPaymentDate;
    this.tvPaymentName = tvPaymentName;
    this.viewAccountBottom = viewAccountBottom;
    this.viewHcp = viewHcp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the fragment layout's root, not the parent.
    // The parent only provides layout params.
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id pointing at the first view
    // that was not found. The lookups run in the same order as the constructor parameters. If
    // several ids are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.btn_account_logout;
      // ViewBindings.findChildViewById searches below rootView. A view found with an unexpected
      // class fails at this typed assignment with ClassCastException, not at the null check.
      TextViewEx btnAccountLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountLogout == null) {
        break missingId;
      }

      id = R.id.btnDeleteAccount;
      TextViewEx btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btn_sign_up_info_ok;
      TextViewEx btnSignUpInfoOk = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUpInfoOk == null) {
        break missingId;
      }

      id = R.id.imgview_account_profile;
      ImageView imgviewAccountProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgviewAccountProfile == null) {
        break missingId;
      }

      id = R.id.ivBlurBg;
      ImageView ivBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurBg == null) {
        break missingId;
      }

      id = R.id.lDeleteAccount;
      LinearLayout lDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (lDeleteAccount == null) {
        break missingId;
      }

      id = R.id.lLayout_payment;
      LinearLayout lLayoutPayment = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutPayment == null) {
        break missingId;
      }

      id = R.id.rb_account_gender;
      RadioGroup rbAccountGender = ViewBindings.findChildViewById(rootView, id);
      if (rbAccountGender == null) {
        break missingId;
      }

      // Searched from the root like the others, not from inside rbAccountGender, so finding the
      // group does not make finding this button any more likely.
      id = R.id.rb_female;
      RadioButtonEx rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButtonEx rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.tv_account_birth;
      TextViewEx tvAccountBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBirth == null) {
        break missingId;
      }

      id = R.id.tv_account_country;
      TextViewEx tvAccountCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountCountry == null) {
        break missingId;
      }

      id = R.id.tv_account_email;
      TextViewEx tvAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountEmail == null) {
        break missingId;
      }

      id = R.id.tv_account_nickname;
      TextViewEx tvAccountNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNickname == null) {
        break missingId;
      }

      id = R.id.tvBtnPayment01;
      TextViewEx tvBtnPayment01 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnPayment01 == null) {
        break missingId;
      }

      id = R.id.tvBtnPayment02;
      TextViewEx tvBtnPayment02 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnPayment02 == null) {
        break missingId;
      }

      id = R.id.tvBtnPayment03;
      TextViewEx tvBtnPayment03 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnPayment03 == null) {
        break missingId;
      }

      id = R.id.tv_hcp;
      TextViewEx tvHcp = ViewBindings.findChildViewById(rootView, id);
      if (tvHcp == null) {
        break missingId;
      }

      id = R.id.tvPaymentDate;
      TextViewEx tvPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDate == null) {
        break missingId;
      }

      id = R.id.tvPaymentName;
      TextViewEx tvPaymentName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentName == null) {
        break missingId;
      }

      // These last two LinearLayout lookups come after every text field. A layout missing one of
      // them therefore only fails once all the earlier lookups have succeeded.
      id = R.id.view_account_bottom;
      LinearLayout viewAccountBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewAccountBottom == null) {
        break missingId;
      }

      id = R.id.view_hcp;
      LinearLayout viewHcp = ViewBindings.findChildViewById(rootView, id);
      if (viewHcp == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. Any other root type throws ClassCastException here, even
      // after every child was found.
      return new ProfileFragmentBinding((LinearLayout) rootView, btnAccountLogout, btnDeleteAccount,
          btnSignUpInfoOk, imgviewAccountProfile, ivBlurBg, lDeleteAccount, lLayoutPayment,
          rbAccountGender, rbFemale, rbMale, tvAccountBirth, tvAccountCountry, tvAccountEmail,
          tvAccountNickname, tvBtnPayment01, tvBtnPayment02, tvBtnPayment03, tvHcp, tvPaymentDate,
          tvPaymentName, viewAccountBottom, viewHcp);
    }
    // For example, if tv_hcp is absent, id still holds R.id.tv_hcp when the break fires.
    // getResourceName then gives the full resource name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
