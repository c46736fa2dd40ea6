/*
 * Binds the add-player screen layout: a list view, two text views, a horizontal scroll view, a
 * content LinearLayout and an embedded player item exposed as its own AddPlayerItemBinding. bind
 * looks up each child by id in order and throws a NullPointerException naming the first missing
 * one. The embedded item is bound as soon as it is found, so its own checks run before the
 * remaining lookups.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;

public final class AddPlayerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding for the included item rather than a bare view, so its thumbnail, name
   * and remove controls are reached through the fields of addPlayerItemMe.
   */
  @NonNull
  public final AddPlayerItemBinding addPlayerItemMe;

  @NonNull
  public final ListView listviewAddplayer;

  @NonNull
  public final TextView tvAddPlayerCount;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final HorizontalScrollView viewAddplayerScroll;

  @NonNull
  public final LinearLayout viewPlayerContent;

  private AddPlayerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AddPlayerItemBinding addPlayerItemMe, @NonNull ListView listviewAddplayer,
      @NonNull TextView tvAddPlayerCount, @NonNull TextView tvNoResult,
      @NonNull HorizontalScrollView viewAddplayerScroll, @NonNull LinearLayout viewPlayerContent) {
    this.rootView = rootView;
    this.addPlayerItemMe = addPlayerItemMe;
    this.listviewAddplayer = listviewAddplayer;
    this.tvAddPlayerCount = tvAddPlayerCount;
    this.tvNoResult = tvNoResult;
    this.viewAddplayerScroll = viewAddplayerScroll;
    this.viewPlayerContent = viewPlayerContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached below when attachToParent is
    // true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.add_player_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPlayerFragmentBinding bind(@NonNull View rootView) {
    // Stays in scope past the labeled block so the exception can name whichever lookup broke out.
    int id;
    missingId: {
      id = R.id.add_player_item_me;
      View addPlayerItemMe = ViewBindings.findChildViewById(rootView, id);
      if (addPlayerItemMe == null) {
        break missingId;
      }
      // If the included item lacks one of its own children, this call throws with that inner id
      // and the lookups after it never run.
      AddPlayerItemBinding binding_addPlayerItemMe = AddPlayerItemBinding.bind(addPlayerItemMe);

      id = R.id.listview_addplayer;
      ListView listviewAddplayer = ViewBindings.findChildViewById(rootView, id);
      if (listviewAddplayer == null) {
        break missingId;
      }

      id = R.id.tv_add_player_count;
      TextView tvAddPlayerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPlayerCount == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.view_addplayer_scroll;
      HorizontalScrollView viewAddplayerScroll = ViewBindings.findChildViewById(rootView, id);
      if (viewAddplayerScroll == null) {
        break missingId;
      }

      id = R.id.view_player_content;
      LinearLayout viewPlayerContent = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerContent == null) {
        break missingId;
      }

      // Reached only when all six children resolved. It needs the layout's top view to be a
      // LinearLayout.
      return new AddPlayerFragmentBinding((LinearLayout) rootView, binding_addPlayerItemMe,
          listviewAddplayer, tvAddPlayerCount, tvNoResult, viewAddplayerScroll, viewPlayerContent);
    }
    // Gives the resource name of the first missing id, for example the list view's name when
    // R.id.listview_addplayer is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
