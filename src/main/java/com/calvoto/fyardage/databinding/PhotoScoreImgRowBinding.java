/*
 * Binds the photo_score_img_row layout, whose root is a LinearLayout, to a binding with a delete
 * ImageButton, an ImageView, a LinearLayout, and a nested PhotoScoreRejectRowBinding. inflate
 * builds the tree and passes its root to bind. bind finds the three plain views, then finds the
 * reject_row view and binds it through PhotoScoreRejectRowBinding.bind. The outer binding holds
 * the nested binding object instead of the raw view.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;

public final class PhotoScoreImgRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnPhotoScoreDelete;

  @NonNull
  public final ImageView imgviewPhotoScore;

  @NonNull
  public final LinearLayout layoutReject;

  @NonNull
  public final PhotoScoreRejectRowBinding rejectRow;

  private PhotoScoreImgRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnPhotoScoreDelete, @NonNull ImageView imgviewPhotoScore,
      @NonNull LinearLayout layoutReject, @NonNull PhotoScoreRejectRowBinding rejectRow) {
    this.rootView = rootView;
    this.btnPhotoScoreDelete = btnPhotoScoreDelete;
    this.imgviewPhotoScore = imgviewPhotoScore;
    this.layoutReject = layoutReject;
    this.rejectRow = rejectRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoScoreImgRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoScoreImgRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params. When attachToParent is true, parent must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.photo_score_img_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoScoreImgRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Resource ids here are in snake_case, such as btn_photo_score_delete, while the fields use
      // camelCase names.
      id = R.id.btn_photo_score_delete;
      ImageButton btnPhotoScoreDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoScoreDelete == null) {
        break missingId;
      }

      id = R.id.imgview_photo_score;
      ImageView imgviewPhotoScore = ViewBindings.findChildViewById(rootView, id);
      if (imgviewPhotoScore == null) {
        break missingId;
      }

      id = R.id.layout_reject;
      LinearLayout layoutReject = ViewBindings.findChildViewById(rootView, id);
      if (layoutReject == null) {
        break missingId;
      }

      id = R.id.reject_row;
      // This lookup uses plain View because the nested bind below checks the real type of this
      // subtree.
      View rejectRow = ViewBindings.findChildViewById(rootView, id);
      if (rejectRow == null) {
        break missingId;
      }
      // The nested bind can throw on its own. It throws ClassCastException if this view is not a
      // RelativeLayout, or a NullPointerException naming tv_photo_score_reject if that child is
      // missing, and in either case no outer binding is built.
      PhotoScoreRejectRowBinding binding_rejectRow = PhotoScoreRejectRowBinding.bind(rejectRow);

      return new PhotoScoreImgRowBinding((LinearLayout) rootView, btnPhotoScoreDelete,
          imgviewPhotoScore, layoutReject, binding_rejectRow);
    }
    // This message only covers the four ids looked up in this method, not failures inside the
    // nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
