/*
 * Binds a row of the add-player list: a checkbox, a thumbnail image and a name text inside a root
 * LinearLayout. bind checks the three children in that order and throws a NullPointerException
 * naming the first missing one.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;

public final class AddPlayerListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chAddPlayerRow;

  @NonNull
  public final ImageView imgviewAddPlayerRowThumb;

  @NonNull
  public final TextView tvAddPlayerRow;

  /**
   * Private. Only bind builds instances, after checking all three views.
   */
  private AddPlayerListRowBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chAddPlayerRow, @NonNull ImageView imgviewAddPlayerRowThumb,
      @NonNull TextView tvAddPlayerRow) {
    this.rootView = rootView;
    this.chAddPlayerRow = chAddPlayerRow;
    this.imgviewAddPlayerRowThumb = imgviewAddPlayerRowThumb;
    this.tvAddPlayerRow = tvAddPlayerRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPlayerListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPlayerListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, since the parent only guides layout params. A true
    // attachToParent then needs the parent to be non-null.
    View root = inflater.inflate(R.layout.add_player_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPlayerListRowBinding bind(@NonNull View rootView) {
    // Carries the current lookup's id out of the labeled block. If the thumbnail is missing, the
    // break leaves id at R.id.imgview_add_player_row_thumb, and the checkbox lookup before it has
    // already passed.
    int id;
    missingId: {
      id = R.id.ch_add_player_row;
      CheckBox chAddPlayerRow = ViewBindings.findChildViewById(rootView, id);
      if (chAddPlayerRow == null) {
        break missingId;
      }

      id = R.id.imgview_add_player_row_thumb;
      ImageView imgviewAddPlayerRowThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgviewAddPlayerRowThumb == null) {
        break missingId;
      }

      id = R.id.tv_add_player_row;
      TextView tvAddPlayerRow = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPlayerRow == null) {
        break missingId;
      }

      // All three lookups passed. The row layout's top view must be a LinearLayout for this cast.
      return new AddPlayerListRowBinding((LinearLayout) rootView, chAddPlayerRow,
          imgviewAddPlayerRowThumb, tvAddPlayerRow);
    }
    // Names the missing view in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
