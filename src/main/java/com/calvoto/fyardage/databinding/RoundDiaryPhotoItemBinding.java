/*
 * Binds one round diary photo cell: a FrameLayout root holding a RelativeLayout, two ImageViews
 * and a LinearLayout. inflate builds R.layout.round_diary_photo_item and passes the root to bind.
 * bind looks up four children by id and throws a NullPointerException naming the first id it
 * cannot find. It then stores the root twice, once as rootView and once as lRoundDiary, so both
 * fields refer to the same object.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;

public final class RoundDiaryPhotoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout btnDiaryPhoto;

  @NonNull
  public final ImageView btnDiaryPhotoDelete;

  @NonNull
  public final LinearLayout btnDiaryTakePhoto;

  @NonNull
  public final ImageView ivDiaryPhoto;

  /**
   * Not looked up by id; bind fills it with the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout lRoundDiary;

  /**
   * Private; bind is the only caller, after the four child lookups succeed and with the root
   * passed in both the rootView and lRoundDiary positions.
   */
  private RoundDiaryPhotoItemBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout btnDiaryPhoto, @NonNull ImageView btnDiaryPhotoDelete,
      @NonNull LinearLayout btnDiaryTakePhoto, @NonNull ImageView ivDiaryPhoto,
      @NonNull FrameLayout lRoundDiary) {
    this.rootView = rootView;
    this.btnDiaryPhoto = btnDiaryPhoto;
    this.btnDiaryPhotoDelete = btnDiaryPhotoDelete;
    this.btnDiaryTakePhoto = btnDiaryTakePhoto;
    this.ivDiaryPhoto = ivDiaryPhoto;
    this.lRoundDiary = lRoundDiary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundDiaryPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the cell is inflated detached and its XML layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundDiaryPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the addView call below attaches when asked and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.round_diary_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundDiaryPhotoItemBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the error path can name the missing child.
    int id;
    missingId: {
      // Four lookups run in order, and the first null skips the rest and the return by breaking
      // out of the labeled block.
      id = R.id.btnDiaryPhoto;
      RelativeLayout btnDiaryPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnDiaryPhoto == null) {
        break missingId;
      }

      id = R.id.btnDiaryPhotoDelete;
      ImageView btnDiaryPhotoDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDiaryPhotoDelete == null) {
        break missingId;
      }

      id = R.id.btnDiaryTakePhoto;
      LinearLayout btnDiaryTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnDiaryTakePhoto == null) {
        break missingId;
      }

      id = R.id.ivDiaryPhoto;
      ImageView ivDiaryPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDiaryPhoto == null) {
        break missingId;
      }

      // The root view itself is the lRoundDiary layout.
      FrameLayout lRoundDiary = (FrameLayout) rootView;

      // The cast requires the root to be a FrameLayout; any other type throws ClassCastException.
      return new RoundDiaryPhotoItemBinding((FrameLayout) rootView, btnDiaryPhoto,
          btnDiaryPhotoDelete, btnDiaryTakePhoto, ivDiaryPhoto, lRoundDiary);
    }
    // Example: if the ivDiaryPhoto lookup fails, id is R.id.ivDiaryPhoto and the message ends with
    // com.calvoto.fyardage:id/ivDiaryPhoto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
