/*
 * Binds a single player item layout with its thumbnail image, remove icon, name text and the
 * LinearLayout around the remove icon. bind finds four required children by id and throws a
 * NullPointerException naming the first missing one. AddPlayerFragmentBinding also calls bind on
 * the item embedded in its own layout.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;

public final class AddPlayerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgviewAddPlayerThumb;

  @NonNull
  public final ImageView imgviewRemoveAddPlayer;

  @NonNull
  public final TextView tvAddPlayerName;

  @NonNull
  public final LinearLayout viewRemoveAddPlayerParent;

  /**
   * Private. Instances come from bind after all four views are checked.
   */
  private AddPlayerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgviewAddPlayerThumb, @NonNull ImageView imgviewRemoveAddPlayer,
      @NonNull TextView tvAddPlayerName, @NonNull LinearLayout viewRemoveAddPlayerParent) {
    this.rootView = rootView;
    this.imgviewAddPlayerThumb = imgviewAddPlayerThumb;
    this.imgviewRemoveAddPlayer = imgviewRemoveAddPlayer;
    this.tvAddPlayerName = tvAddPlayerName;
    this.viewRemoveAddPlayerParent = viewRemoveAddPlayerParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The root is added to it below when
    // attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.add_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPlayerItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. After a break it names the missing view, such as
    // R.id.tv_add_player_name when the name text is absent.
    int id;
    missingId: {
      id = R.id.imgview_add_player_thumb;
      ImageView imgviewAddPlayerThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgviewAddPlayerThumb == null) {
        break missingId;
      }

      id = R.id.imgview_remove_add_player;
      ImageView imgviewRemoveAddPlayer = ViewBindings.findChildViewById(rootView, id);
      if (imgviewRemoveAddPlayer == null) {
        break missingId;
      }

      id = R.id.tv_add_player_name;
      TextView tvAddPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPlayerName == null) {
        break missingId;
      }

      id = R.id.view_remove_add_player_parent;
      LinearLayout viewRemoveAddPlayerParent = ViewBindings.findChildViewById(rootView, id);
      if (viewRemoveAddPlayerParent == null) {
        break missingId;
      }

      // The cast assumes the item layout's top view is a LinearLayout.
      return new AddPlayerItemBinding((LinearLayout) rootView, imgviewAddPlayerThumb,
          imgviewRemoveAddPlayer, tvAddPlayerName, viewRemoveAddPlayerParent);
    }
    // Builds the message from the resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
