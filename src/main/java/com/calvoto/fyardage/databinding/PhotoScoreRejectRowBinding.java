/*
 * Binds the photo_score_reject_row layout to a binding with one required TextView under a
 * RelativeLayout root. It is built either from inflate or by PhotoScoreImgRowBinding.bind, which
 * passes in the reject_row view it found.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;

public final class PhotoScoreRejectRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvPhotoScoreReject;

  private PhotoScoreRejectRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvPhotoScoreReject) {
    this.rootView = rootView;
    this.tvPhotoScoreReject = tvPhotoScoreReject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoScoreRejectRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoScoreRejectRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.photo_score_reject_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoScoreRejectRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a failure here always names tv_photo_score_reject.
    missingId: {
      id = R.id.tv_photo_score_reject;
      TextView tvPhotoScoreReject = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoScoreReject == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root, including one passed in by
      // PhotoScoreImgRowBinding, is not a RelativeLayout.
      return new PhotoScoreRejectRowBinding((RelativeLayout) rootView, tvPhotoScoreReject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
