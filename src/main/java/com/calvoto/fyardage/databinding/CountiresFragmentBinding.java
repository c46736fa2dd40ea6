/*
 * Gives typed, non-null access to the six child views of the countires_fragment layout, whose root
 * is a RelativeLayout. There are two ways in. The inflate methods build the layout and pass its
 * root to bind. Callers that already hold a root call bind directly. Bind looks up every child
 * before constructing the object, so a binding exists only when all six views were found.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.course.subview.IndexerView;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class CountiresFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndexerView indexView;

  @NonNull
  public final LinearLayout layoutCountriesListStatus;

  @NonNull
  public final ListView listviewCountries;

  @NonNull
  public final ProgressBar progressCountryList;

  @NonNull
  public final TextViewEx tvIndexCurrentIndex;

  @NonNull
  public final TextViewEx tvListStatus;

  private CountiresFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull IndexerView indexView, @NonNull LinearLayout layoutCountriesListStatus,
      @NonNull ListView listviewCountries, @NonNull ProgressBar progressCountryList,
      @NonNull TextViewEx tvIndexCurrentIndex, @NonNull TextViewEx tvListStatus) {
    this.rootView = rootView;
    this.indexView = indexView;
    this.layoutCountriesListStatus = layoutCountriesListStatus;
    this.listviewCountries = listviewCountries;
    this.progressCountryList = progressCountryList;
    this.tvIndexCurrentIndex = tvIndexCurrentIndex;
    this.tvListStatus = tvListStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountiresFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the inflated root gets
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountiresFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root from it.
    // False stops the inflater from attaching, because attaching is done by hand just below.
    View root = inflater.inflate(R.layout.countires_fragment, parent, false);
    // A true value needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountiresFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The lookups run in field order, so if several views are absent only the first one in that
    // order is reported. For example, with both the index view and the list view missing,
    // index_view is named.
    missingId: {
      id = R.id.index_view;
      IndexerView indexView = ViewBindings.findChildViewById(rootView, id);
      if (indexView == null) {
        break missingId;
      }

      id = R.id.layout_countries_list_status;
      LinearLayout layoutCountriesListStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountriesListStatus == null) {
        break missingId;
      }

      id = R.id.listview_countries;
      ListView listviewCountries = ViewBindings.findChildViewById(rootView, id);
      if (listviewCountries == null) {
        break missingId;
      }

      id = R.id.progress_country_list;
      ProgressBar progressCountryList = ViewBindings.findChildViewById(rootView, id);
      if (progressCountryList == null) {
        break missingId;
      }

      id = R.id.tv_index_current_index;
      TextViewEx tvIndexCurrentIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexCurrentIndex == null) {
        break missingId;
      }

      id = R.id.tv_list_status;
      TextViewEx tvListStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvListStatus == null) {
        break missingId;
      }

      // Casting throws a ClassCastException if bind receives a root that is not a RelativeLayout.
      return new CountiresFragmentBinding((RelativeLayout) rootView, indexView,
          layoutCountriesListStatus, listviewCountries, progressCountryList, tvIndexCurrentIndex,
          tvListStatus);
    }
    // getResourceName turns the numeric id into a package:type/entry string, such as
    // com.calvoto.fyardage:id/listview_countries for a missing list view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
