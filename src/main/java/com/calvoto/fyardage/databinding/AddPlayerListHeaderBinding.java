/*
 * Binds the add-player list header layout, holding its root LinearLayout and the one inner
 * LinearLayout it requires.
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

public final class AddPlayerListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewAddPlayerHeader;

  private AddPlayerListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewAddPlayerHeader) {
    this.rootView = rootView;
    this.viewAddPlayerHeader = viewAddPlayerHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPlayerListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPlayerListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params without attaching. Attaching
    // follows only when requested, and then the parent must not be null.
    View root = inflater.inflate(R.layout.add_player_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPlayerListHeaderBinding bind(@NonNull View rootView) {
    // Only one view is required, so the id is named directly instead of being tracked in a
    // variable for a labeled-block break.
    LinearLayout viewAddPlayerHeader =
        ViewBindings.findChildViewById(rootView, R.id.view_add_player_header);
    if (viewAddPlayerHeader == null) {
      // Resolves the id to its resource name so the failure message names the missing view.
      String missingId = rootView.getResources().getResourceName(R.id.view_add_player_header);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Succeeds only if the top of the header layout is a LinearLayout.
    return new AddPlayerListHeaderBinding((LinearLayout) rootView, viewAddPlayerHeader);
  }
}
