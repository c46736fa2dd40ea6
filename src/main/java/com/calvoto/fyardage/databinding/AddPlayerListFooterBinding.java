/*
 * Binds the add-player list footer layout, exposing its one required inner LinearLayout and,
 * through getRoot, the root LinearLayout.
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

public final class AddPlayerListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewAddPlayerFooter;

  private AddPlayerListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewAddPlayerFooter) {
    this.rootView = rootView;
    this.viewAddPlayerFooter = viewAddPlayerFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPlayerListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPlayerListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. A true attachToParent adds the root afterwards and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.add_player_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPlayerListFooterBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block. The id is used directly for the search and,
    // on failure, for the message.
    LinearLayout viewAddPlayerFooter =
        ViewBindings.findChildViewById(rootView, R.id.view_add_player_footer);
    if (viewAddPlayerFooter == null) {
      String missingId = rootView.getResources().getResourceName(R.id.view_add_player_footer);
      // Thrown when the footer view is absent, naming it by resource name.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's top view to be a LinearLayout.
    return new AddPlayerListFooterBinding((LinearLayout) rootView, viewAddPlayerFooter);
  }
}
