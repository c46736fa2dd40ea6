/*
 * Gives typed access to the myclub_fragment layout: a RelativeLayout root holding a ListView and a
 * TextViewEx as final fields. inflate turns the layout into a tree and passes its root to bind.
 * bind finds listview_myclub and then tv_no_clubs, and builds the binding only if both exist.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class MyclubFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listviewMyclub;

  @NonNull
  public final TextViewEx tvNoClubs;

  private MyclubFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listviewMyclub, @NonNull TextViewEx tvNoClubs) {
    this.rootView = rootView;
    this.listviewMyclub = listviewMyclub;
    this.tvNoClubs = tvNoClubs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyclubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root comes back detached and with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyclubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.myclub_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyclubFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out with id still naming it, so a missing tv_no_clubs reports that id
    // even though the list view was found.
    missingId: {
      id = R.id.listview_myclub;
      ListView listviewMyclub = ViewBindings.findChildViewById(rootView, id);
      if (listviewMyclub == null) {
        break missingId;
      }

      id = R.id.tv_no_clubs;
      TextViewEx tvNoClubs = ViewBindings.findChildViewById(rootView, id);
      if (tvNoClubs == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a root of another type throws ClassCastException.
      return new MyclubFragmentBinding((RelativeLayout) rootView, listviewMyclub, tvNoClubs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
