/*
 * Binds the add-temporary-player row layout, exposing its root LinearLayout and one required inner
 * LinearLayout.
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

public final class AddTemporaryPlayerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewAddTemporaryPlayer;

  /**
   * Private. bind is the only caller, after its null check.
   */
  private AddTemporaryPlayerRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewAddTemporaryPlayer) {
    this.rootView = rootView;
    this.viewAddTemporaryPlayer = viewAddTemporaryPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTemporaryPlayerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTemporaryPlayerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params. The root is attached below when asked, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.add_temporary_player_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTemporaryPlayerRowBinding bind(@NonNull View rootView) {
    // There is only one required view, so the lookup uses the id constant directly with no labeled
    // block.
    LinearLayout viewAddTemporaryPlayer =
        ViewBindings.findChildViewById(rootView, R.id.view_add_temporary_player);
    if (viewAddTemporaryPlayer == null) {
      // Converts the id to its resource name so the NullPointerException identifies the absent row
      // view.
      String missingId = rootView.getResources().getResourceName(R.id.view_add_temporary_player);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Requires the inflated row's top view to be a LinearLayout.
    return new AddTemporaryPlayerRowBinding((LinearLayout) rootView, viewAddTemporaryPlayer);
  }
}
