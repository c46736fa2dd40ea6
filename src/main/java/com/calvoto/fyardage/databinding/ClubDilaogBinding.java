/*
 * Binds the club_dilaog layout: a LinearLayout root with an EditTextEx input and a TextViewEx for
 * an error message. inflate hands the new tree to bind, which requires both children. If one is
 * absent, bind throws a NullPointerException naming the first absent id, so a returned binding
 * never has a null field.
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
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class ClubDilaogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextEx etextClubDialog;

  @NonNull
  public final TextViewEx tvClubDialogError;

  private ClubDilaogBinding(@NonNull LinearLayout rootView, @NonNull EditTextEx etextClubDialog,
      @NonNull TextViewEx tvClubDialogError) {
    this.rootView = rootView;
    this.etextClubDialog = etextClubDialog;
    this.tvClubDialogError = tvClubDialogError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubDilaogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubDilaogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only informs the layout params, and the view is added to it separately;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.club_dilaog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubDilaogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.etext_club_dialog;
      // The input is looked up first, so if both views are missing the error names
      // etext_club_dialog.
      EditTextEx etextClubDialog = ViewBindings.findChildViewById(rootView, id);
      if (etextClubDialog == null) {
        break missingId;
      }

      id = R.id.tv_club_dialog_error;
      TextViewEx tvClubDialogError = ViewBindings.findChildViewById(rootView, id);
      if (tvClubDialogError == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after both lookups, so a root of another type throws
      // ClassCastException, not the missing-view error.
      return new ClubDilaogBinding((LinearLayout) rootView, etextClubDialog, tvClubDialogError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
