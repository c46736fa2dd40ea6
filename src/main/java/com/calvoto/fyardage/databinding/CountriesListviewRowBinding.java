/*
 * Binds the countries_listview_row layout, a LinearLayout root holding a single TextViewEx, for
 * use as one row of a list. Inflating builds the layout and hands its root to bind, which returns
 * a binding only when the text view is found and otherwise throws naming its id.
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
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class CountriesListviewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewEx tvCountriesRow;

  private CountriesListviewRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewEx tvCountriesRow) {
    this.rootView = rootView;
    this.tvCountriesRow = tvCountriesRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountriesListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied, which matters for
    // rows placed into a list container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountriesListviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the code below, so the inflater receives false even when the
    // caller asks to attach.
    View root = inflater.inflate(R.layout.countries_listview_row, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountriesListviewRowBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_countries_row;
      TextViewEx tvCountriesRow = ViewBindings.findChildViewById(rootView, id);
      if (tvCountriesRow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type fails here with a
      // ClassCastException.
      return new CountriesListviewRowBinding((LinearLayout) rootView, tvCountriesRow);
    }
    // Reached only when the row text view is absent, so the message always names tv_countries_row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
