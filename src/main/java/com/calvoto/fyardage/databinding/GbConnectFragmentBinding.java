/*
 * Holds typed references to the views of the gb_connect_fragment layout: a search button, a
 * loading image and its container, a RecyclerView and two TextViewEx labels. inflate builds the
 * view tree and passes its root to bind. bind looks up each child by ID in a fixed order and
 * constructs the holder only when every lookup succeeds. The instance stores only these final
 * references, so it stays tied to the one tree it was built from.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class GbConnectFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnSearch;

  @NonNull
  public final ImageView ivCircleLoading;

  @NonNull
  public final LinearLayout lLayoutLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextViewEx tvLeft;

  @NonNull
  public final TextViewEx tvNothingConnect;

  private GbConnectFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnSearch,
      @NonNull ImageView ivCircleLoading, @NonNull LinearLayout lLayoutLoading,
      @NonNull RecyclerView recyclerView, @NonNull TextViewEx tvLeft,
      @NonNull TextViewEx tvNothingConnect) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.ivCircleLoading = ivCircleLoading;
    this.lLayoutLoading = lLayoutLoading;
    this.recyclerView = recyclerView;
    this.tvLeft = tvLeft;
    this.tvNothingConnect = tvNothingConnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GbConnectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GbConnectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params that
    // suit the parent, while attaching is left to the next step. With attachToParent true the
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.gb_connect_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GbConnectFragmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the ID that was not
    // found.
    int id;
    missingId: {
      id = R.id.btnSearch;
      LinearLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.ivCircleLoading;
      ImageView ivCircleLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleLoading == null) {
        break missingId;
      }

      id = R.id.lLayoutLoading;
      LinearLayout lLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutLoading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextViewEx tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvNothingConnect;
      TextViewEx tvNothingConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvNothingConnect == null) {
        break missingId;
      }

      return new GbConnectFragmentBinding((LinearLayout) rootView, btnSearch, ivCircleLoading,
          lLayoutLoading, recyclerView, tvLeft, tvNothingConnect);
    }
    // Turns the failing ID into its resource name for the message. For example, if tvLeft is
    // absent, the first four lookups pass, id equals R.id.tvLeft, and that name ends up in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
