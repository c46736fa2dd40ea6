/*
 * Binds the indexer_row layout: a LinearLayout root holding a single TextViewEx found by the
 * tv_indexer ID. inflate inflates the layout and delegates to bind, which returns the holder or
 * throws when that child is absent.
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

public final class IndexerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewEx tvIndexer;

  private IndexerRowBinding(@NonNull LinearLayout rootView, @NonNull TextViewEx tvIndexer) {
    this.rootView = rootView;
    this.tvIndexer = tvIndexer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. It receives the view only through the addView
    // call when attachToParent is true.
    View root = inflater.inflate(R.layout.indexer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexerRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_indexer;
      TextViewEx tvIndexer = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexer == null) {
        break missingId;
      }

      return new IndexerRowBinding((LinearLayout) rootView, tvIndexer);
    }
    // With only one lookup, id here is always R.id.tv_indexer, so the message always names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
