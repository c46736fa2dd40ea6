/*
 * Gives typed, one-time access to the four child views of the diary photo item layout, so callers
 * do not search the hierarchy again. Both inflate overloads build the view tree from that layout
 * and pass its root to bind. bind looks up each required child by ID in a fixed order. If any
 * child is absent, it throws a NullPointerException naming the first missing ID. Otherwise it
 * returns an instance whose final fields hold the views and whose getRoot returns the FrameLayout
 * root.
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

public final class FragmentDiaryPhotoItemBinding implements ViewBinding {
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

  private FragmentDiaryPhotoItemBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout btnDiaryPhoto, @NonNull ImageView btnDiaryPhotoDelete,
      @NonNull LinearLayout btnDiaryTakePhoto, @NonNull ImageView ivDiaryPhoto) {
    this.rootView = rootView;
    this.btnDiaryPhoto = btnDiaryPhoto;
    this.btnDiaryPhotoDelete = btnDiaryPhotoDelete;
    this.btnDiaryTakePhoto = btnDiaryTakePhoto;
    this.ivDiaryPhoto = ivDiaryPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiaryPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiaryPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then attached with addView, because
    // LayoutInflater returns the parent instead of the new root when asked to attach, and bind
    // needs the root. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_diary_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiaryPhotoItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching, so a break out of this block leaves id holding
    // exactly the view that was not found.
    missingId: {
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

      // This cast requires the layout's root to be a FrameLayout.
      return new FragmentDiaryPhotoItemBinding((FrameLayout) rootView, btnDiaryPhoto,
          btnDiaryPhotoDelete, btnDiaryTakePhoto, ivDiaryPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
