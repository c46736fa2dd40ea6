/*
 * Inflates the search_fragment layout, or wraps a view that is already inflated, and exposes its
 * list, its status views, its no-result view and a linear layout named as a button. All of these
 * are fields on a RelativeLayout root. Inflation always routes through bind. bind looks up all
 * five children in a fixed order and stops at the first one it cannot find. The instance is built
 * only when every lookup succeeds, so no field is ever null.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnRequesetMapping;

  @NonNull
  public final LinearLayout layoutSearchListStatus;

  @NonNull
  public final ListView searchListview;

  @NonNull
  public final TextViewEx tvListStatus;

  @NonNull
  public final LinearLayout viewNoSearchResult;

  /**
   * Private, so the only path to an instance is bind, which guarantees all six arguments are
   * non-null.
   */
  private SearchFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnRequesetMapping, @NonNull LinearLayout layoutSearchListStatus,
      @NonNull ListView searchListview, @NonNull TextViewEx tvListStatus,
      @NonNull LinearLayout viewNoSearchResult) {
    this.rootView = rootView;
    this.btnRequesetMapping = btnRequesetMapping;
    this.layoutSearchListStatus = layoutSearchListStatus;
    this.searchListview = searchListview;
    this.tvListStatus = tvListStatus;
    this.viewNoSearchResult = viewNoSearchResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams for the root, so the
    // caller must supply layout params when it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater. The view is added explicitly below, after
    // inflation, so that bind runs on the same root either way.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as btn_requeset_mapping, layout_search_list_status, search_listview,
    // tv_list_status, view_no_search_result. The break carries the current id out, and that id
    // decides which name the exception reports.
    missingId: {
      id = R.id.btn_requeset_mapping;
      LinearLayout btnRequesetMapping = ViewBindings.findChildViewById(rootView, id);
      if (btnRequesetMapping == null) {
        break missingId;
      }

      id = R.id.layout_search_list_status;
      LinearLayout layoutSearchListStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchListStatus == null) {
        break missingId;
      }

      id = R.id.search_listview;
      ListView searchListview = ViewBindings.findChildViewById(rootView, id);
      if (searchListview == null) {
        break missingId;
      }

      id = R.id.tv_list_status;
      TextViewEx tvListStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvListStatus == null) {
        break missingId;
      }

      id = R.id.view_no_search_result;
      LinearLayout viewNoSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (viewNoSearchResult == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a different root type fails
      // here with ClassCastException instead of the NullPointerException below.
      return new SearchFragmentBinding((RelativeLayout) rootView, btnRequesetMapping,
          layoutSearchListStatus, searchListview, tvListStatus, viewNoSearchResult);
    }
    // The resource name is only resolved on failure, so successful binds never pay for the string
    // lookup. If only tv_list_status is absent, the message ends in id/tv_list_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
