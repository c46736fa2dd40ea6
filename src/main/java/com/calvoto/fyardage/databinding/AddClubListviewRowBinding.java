/*
 * Binds the add-club list row layout, giving typed access to its spinner, switch, title and
 * description TextViewEx views and the LinearLayout that holds the spinner. Inflation goes through
 * bind, which finds five required children by id and throws a NullPointerException naming the
 * first one that is absent. getRoot returns the row's top LinearLayout.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class AddClubListviewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spinnerAddClub;

  @NonNull
  public final Switch switchAddClubRow;

  @NonNull
  public final TextViewEx tvAddClubRowDescription;

  @NonNull
  public final TextViewEx tvAddClubRowTitle;

  @NonNull
  public final LinearLayout viewAddClubSpinnerParent;

  /**
   * Only bind calls this, after every view has passed its null check.
   */
  private AddClubListviewRowBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner spinnerAddClub, @NonNull Switch switchAddClubRow,
      @NonNull TextViewEx tvAddClubRowDescription, @NonNull TextViewEx tvAddClubRowTitle,
      @NonNull LinearLayout viewAddClubSpinnerParent) {
    this.rootView = rootView;
    this.spinnerAddClub = spinnerAddClub;
    this.switchAddClubRow = switchAddClubRow;
    this.tvAddClubRowDescription = tvAddClubRowDescription;
    this.tvAddClubRowTitle = tvAddClubRowTitle;
    this.viewAddClubSpinnerParent = viewAddClubSpinnerParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddClubListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddClubListviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred even when a parent is given, so here the parent only supplies layout
    // params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.add_club_listview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddClubListviewRowBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing id is still known after break. For example, a row
    // missing its title view leaves id at R.id.tv_add_club_row_title.
    int id;
    missingId: {
      id = R.id.spinner_add_club;
      Spinner spinnerAddClub = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAddClub == null) {
        break missingId;
      }

      id = R.id.switch_add_club_row;
      Switch switchAddClubRow = ViewBindings.findChildViewById(rootView, id);
      if (switchAddClubRow == null) {
        break missingId;
      }

      id = R.id.tv_add_club_row_description;
      TextViewEx tvAddClubRowDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAddClubRowDescription == null) {
        break missingId;
      }

      id = R.id.tv_add_club_row_title;
      TextViewEx tvAddClubRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddClubRowTitle == null) {
        break missingId;
      }

      id = R.id.view_add_club_spinner_parent;
      LinearLayout viewAddClubSpinnerParent = ViewBindings.findChildViewById(rootView, id);
      if (viewAddClubSpinnerParent == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must be a LinearLayout for this
      // cast to hold.
      return new AddClubListviewRowBinding((LinearLayout) rootView, spinnerAddClub,
          switchAddClubRow, tvAddClubRowDescription, tvAddClubRowTitle, viewAddClubSpinnerParent);
    }
    // Turns the remembered id into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
