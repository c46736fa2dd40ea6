/*
 * Wraps an inflated or existing add-club layout and gives callers typed references to its switch,
 * two spinners, two TextViewEx fields, the remove button and the RelativeLayout parents around
 * them. Both inflate overloads end in bind. bind looks up each required child by id in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. Callers read the
 * public final fields directly and use getRoot to place the tree in a screen.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class AddClubFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch active;

  @NonNull
  public final RelativeLayout activeParent;

  @NonNull
  public final RelativeLayout btnRemove;

  @NonNull
  public final RelativeLayout clubParent;

  @NonNull
  public final Spinner clubSpinner;

  @NonNull
  public final TextViewEx distance;

  @NonNull
  public final RelativeLayout distanceParent;

  @NonNull
  public final TextViewEx loft;

  @NonNull
  public final RelativeLayout loftParent;

  @NonNull
  public final RelativeLayout numberParent;

  @NonNull
  public final Spinner numberSpinner;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private AddClubFragmentBinding(@NonNull RelativeLayout rootView, @NonNull Switch active,
      @NonNull RelativeLayout activeParent, @NonNull RelativeLayout btnRemove,
      @NonNull RelativeLayout clubParent, @NonNull Spinner clubSpinner,
      @NonNull TextViewEx distance, @NonNull RelativeLayout distanceParent,
      @NonNull TextViewEx loft, @NonNull RelativeLayout loftParent,
      @NonNull RelativeLayout numberParent, @NonNull Spinner numberSpinner) {
    this.rootView = rootView;
    this.active = active;
    this.activeParent = activeParent;
    this.btnRemove = btnRemove;
    this.clubParent = clubParent;
    this.clubSpinner = clubSpinner;
    this.distance = distance;
    this.distanceParent = distanceParent;
    this.loft = loft;
    this.loftParent = loftParent;
    this.numberParent = numberParent;
    this.numberSpinner = numberSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddClubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddClubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can take layout params from it, but attaching always
    // waits for the explicit addView below.
    View root = inflater.inflate(R.layout.add_club_fragment, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddClubFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each lookup sets id first and breaks out on null. If clubSpinner is absent, for example, the
    // break leaves id at R.id.clubSpinner and the message below names that view. Lookups run in
    // order, so only the first missing view is reported.
    missingId: {
      id = R.id.active;
      Switch active = ViewBindings.findChildViewById(rootView, id);
      if (active == null) {
        break missingId;
      }

      id = R.id.activeParent;
      RelativeLayout activeParent = ViewBindings.findChildViewById(rootView, id);
      if (activeParent == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      RelativeLayout btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.clubParent;
      RelativeLayout clubParent = ViewBindings.findChildViewById(rootView, id);
      if (clubParent == null) {
        break missingId;
      }

      id = R.id.clubSpinner;
      Spinner clubSpinner = ViewBindings.findChildViewById(rootView, id);
      if (clubSpinner == null) {
        break missingId;
      }

      id = R.id.distance;
      TextViewEx distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distanceParent;
      RelativeLayout distanceParent = ViewBindings.findChildViewById(rootView, id);
      if (distanceParent == null) {
        break missingId;
      }

      id = R.id.loft;
      TextViewEx loft = ViewBindings.findChildViewById(rootView, id);
      if (loft == null) {
        break missingId;
      }

      id = R.id.loftParent;
      RelativeLayout loftParent = ViewBindings.findChildViewById(rootView, id);
      if (loftParent == null) {
        break missingId;
      }

      id = R.id.numberParent;
      RelativeLayout numberParent = ViewBindings.findChildViewById(rootView, id);
      if (numberParent == null) {
        break missingId;
      }

      id = R.id.numberSpinner;
      Spinner numberSpinner = ViewBindings.findChildViewById(rootView, id);
      if (numberSpinner == null) {
        break missingId;
      }

      // Reached only when all eleven children were found. The cast needs the layout's top view to
      // be a RelativeLayout, or it throws ClassCastException.
      return new AddClubFragmentBinding((RelativeLayout) rootView, active, activeParent, btnRemove,
          clubParent, clubSpinner, distance, distanceParent, loft, loftParent, numberParent,
          numberSpinner);
    }
    // Turns the numeric id into its resource name, so the exception names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
