/*
 * Binds the gc_list_fragment layout, rooted in a RelativeLayout, exposing an IndexerView, a
 * ListView, a ProgressBar and the TextViewEx with ID tv_index_current_index. Both inflate
 * overloads lead to bind. The single-argument one inflates without a parent, and so without
 * parent-specific layout params. bind checks the four children one after another and fails on the
 * first that is absent, so the holder never carries a null reference.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class GcListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndexerView indexView;

  @NonNull
  public final ListView listviewGc;

  @NonNull
  public final ProgressBar progressGcList;

  @NonNull
  public final TextViewEx tvIndexCurrentIndex;

  private GcListFragmentBinding(@NonNull RelativeLayout rootView, @NonNull IndexerView indexView,
      @NonNull ListView listviewGc, @NonNull ProgressBar progressGcList,
      @NonNull TextViewEx tvIndexCurrentIndex) {
    this.rootView = rootView;
    this.indexView = indexView;
    this.listviewGc = listviewGc;
    this.progressGcList = progressGcList;
    this.tvIndexCurrentIndex = tvIndexCurrentIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so the same bind call
    // runs whether or not the view is attached.
    View root = inflater.inflate(R.layout.gc_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in constructor-argument order. The first null ends the block, so once one view
      // is missing the later views are never searched.
      id = R.id.index_view;
      IndexerView indexView = ViewBindings.findChildViewById(rootView, id);
      if (indexView == null) {
        break missingId;
      }

      id = R.id.listview_gc;
      ListView listviewGc = ViewBindings.findChildViewById(rootView, id);
      if (listviewGc == null) {
        break missingId;
      }

      id = R.id.progress_gc_list;
      ProgressBar progressGcList = ViewBindings.findChildViewById(rootView, id);
      if (progressGcList == null) {
        break missingId;
      }

      id = R.id.tv_index_current_index;
      TextViewEx tvIndexCurrentIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexCurrentIndex == null) {
        break missingId;
      }

      return new GcListFragmentBinding((RelativeLayout) rootView, indexView, listviewGc,
          progressGcList, tvIndexCurrentIndex);
    }
    // The message carries the ID's resource name rather than its number. For example, a missing
    // progress_gc_list is reported by the name of that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
