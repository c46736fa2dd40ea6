/*
 * Gives typed access to the photo_scoring_player_view layout, whose root must be a LinearLayout.
 * It holds three directly typed views, plus the view_player_me subtree, which is wrapped in a
 * PhotoScoringPlayerRowBinding instead of being kept as a raw View. The inflate overloads create
 * the tree and call bind. bind resolves the ids in order, hands view_player_me to the nested bind,
 * and builds the instance only if every step succeeds.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class PhotoScoringPlayerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnPhotoScoreAddPlayer;

  @NonNull
  public final TextViewEx tvPhotoScoringTip;

  @NonNull
  public final LinearLayout viewPlayerContent;

  /**
   * Stores the binding built for the view_player_me subtree rather than the view itself. Callers
   * reach that subtree's views through this object.
   */
  @NonNull
  public final PhotoScoringPlayerRowBinding viewPlayerMe;

  private PhotoScoringPlayerViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnPhotoScoreAddPlayer, @NonNull TextViewEx tvPhotoScoringTip,
      @NonNull LinearLayout viewPlayerContent, @NonNull PhotoScoringPlayerRowBinding viewPlayerMe) {
    this.rootView = rootView;
    this.btnPhotoScoreAddPlayer = btnPhotoScoreAddPlayer;
    this.tvPhotoScoringTip = tvPhotoScoringTip;
    this.viewPlayerContent = viewPlayerContent;
    this.viewPlayerMe = viewPlayerMe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoScoringPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoScoringPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that bind receives this layout's root. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.photo_scoring_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoScoringPlayerViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves the id of the first view that was not
    // found for the throw below.
    missingId: {
      id = R.id.btn_photo_score_add_player;
      ImageView btnPhotoScoreAddPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoScoreAddPlayer == null) {
        break missingId;
      }

      id = R.id.tv_photo_scoring_tip;
      TextViewEx tvPhotoScoringTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoScoringTip == null) {
        break missingId;
      }

      id = R.id.view_player_content;
      LinearLayout viewPlayerContent = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerContent == null) {
        break missingId;
      }

      id = R.id.view_player_me;
      // Looked up as a plain View, because its own children are bound by the nested binding rather
      // than here.
      View viewPlayerMe = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerMe == null) {
        break missingId;
      }
      // Runs only after the null check. A missing view_player_me is therefore reported by this
      // method's message, while any exception from the nested bind propagates unchanged and no
      // instance is built.
      PhotoScoringPlayerRowBinding binding_viewPlayerMe = PhotoScoringPlayerRowBinding.bind(viewPlayerMe);

      // The root is cast to LinearLayout, so a different root type throws ClassCastException.
      return new PhotoScoringPlayerViewBinding((LinearLayout) rootView, btnPhotoScoreAddPlayer,
          tvPhotoScoringTip, viewPlayerContent, binding_viewPlayerMe);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
