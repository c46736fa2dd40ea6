/*
 * Gives typed access to the six child views of the photo_scoring_temporary_player_row layout,
 * whose root must be a LinearLayout. Both inflate overloads end in bind, and callers can also call
 * bind directly on a root they inflated themselves. bind looks up every child by id in a fixed
 * order. It either returns a fully populated instance or throws, so an existing binding never
 * holds a null view.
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
import com.calvoto.fyardage.view.photoscore.subview.SperatedStyleTextView;

public final class PhotoScoringTemporaryPlayerRowBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it already typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's SperatedStyleTextView. If the view found under this id is of another
   * type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SperatedStyleTextView etextScoringPlayerName;

  @NonNull
  public final ImageView imgviewUserProfile;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final TextView tvScoringPlayerDelete;

  @NonNull
  public final TextView tvScoringPlayerInvite;

  @NonNull
  public final TextView tvScoringPlayerNick;

  /**
   * Private, so bind is the only way to build an instance, and it passes only non-null views.
   */
  private PhotoScoringTemporaryPlayerRowBinding(@NonNull LinearLayout rootView,
      @NonNull SperatedStyleTextView etextScoringPlayerName, @NonNull ImageView imgviewUserProfile,
      @NonNull ImageView ivInvite, @NonNull TextView tvScoringPlayerDelete,
      @NonNull TextView tvScoringPlayerInvite, @NonNull TextView tvScoringPlayerNick) {
    this.rootView = rootView;
    this.etextScoringPlayerName = etextScoringPlayerName;
    this.imgviewUserProfile = imgviewUserProfile;
    this.ivInvite = ivInvite;
    this.tvScoringPlayerDelete = tvScoringPlayerDelete;
    this.tvScoringPlayerInvite = tvScoringPlayerInvite;
    this.tvScoringPlayerNick = tvScoringPlayerNick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoScoringTemporaryPlayerRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied to the inflated root and it is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoScoringTemporaryPlayerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards. This way bind
    // receives the layout's own root rather than the parent, which inflate would return if it
    // attached the view itself. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.photo_scoring_temporary_player_row, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoScoringTemporaryPlayerRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break therefore leaves id naming the first
    // view that was not found, and control skips past the return to the throw.
    missingId: {
      id = R.id.etext_scoring_player_name;
      SperatedStyleTextView etextScoringPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (etextScoringPlayerName == null) {
        break missingId;
      }

      id = R.id.imgview_user_profile;
      ImageView imgviewUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgviewUserProfile == null) {
        break missingId;
      }

      id = R.id.ivInvite;
      ImageView ivInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.tv_scoring_player_delete;
      TextView tvScoringPlayerDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvScoringPlayerDelete == null) {
        break missingId;
      }

      id = R.id.tv_scoring_player_invite;
      TextView tvScoringPlayerInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvScoringPlayerInvite == null) {
        break missingId;
      }

      id = R.id.tv_scoring_player_nick;
      TextView tvScoringPlayerNick = ViewBindings.findChildViewById(rootView, id);
      if (tvScoringPlayerNick == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose root is not a LinearLayout fails here with
      // ClassCastException.
      return new PhotoScoringTemporaryPlayerRowBinding((LinearLayout) rootView, etextScoringPlayerName,
          imgviewUserProfile, ivInvite, tvScoringPlayerDelete, tvScoringPlayerInvite,
          tvScoringPlayerNick);
    }
    // For example, if the ivInvite lookup returns null, id still holds R.id.ivInvite, and
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
