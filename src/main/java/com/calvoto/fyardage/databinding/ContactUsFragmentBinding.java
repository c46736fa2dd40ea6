/*
 * Binds the contact_us_fragment layout: a LinearLayout root with two EditTextEx fields, one for a
 * detail text and one for a title. inflate passes the inflated root to bind. bind finds both
 * fields by id and either builds the binding or throws, naming the first id not found.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.EditTextEx;

public final class ContactUsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextEx etextContactDetail;

  @NonNull
  public final EditTextEx etextContactUsTitle;

  /**
   * Both arguments are EditTextEx, so swapping detail and title at the call in bind would still
   * compile and bind each field to the other view.
   */
  private ContactUsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextEx etextContactDetail, @NonNull EditTextEx etextContactUsTitle) {
    this.rootView = rootView;
    this.etextContactDetail = etextContactDetail;
    this.etextContactUsTitle = etextContactUsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; when it is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.contact_us_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.etext_contact_detail;
      EditTextEx etextContactDetail = ViewBindings.findChildViewById(rootView, id);
      if (etextContactDetail == null) {
        break missingId;
      }

      // This lookup is reached only when the detail field exists, so a layout missing both views
      // reports etext_contact_detail.
      id = R.id.etext_contact_us_title;
      EditTextEx etextContactUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (etextContactUsTitle == null) {
        break missingId;
      }

      return new ContactUsFragmentBinding((LinearLayout) rootView, etextContactDetail,
          etextContactUsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
