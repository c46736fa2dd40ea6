/*
 * Binds one round diary list item: three LinearLayouts named as buttons, three ImageViews, three
 * grouping LinearLayouts and four TextViewEx labels under a LinearLayout root. inflate builds
 * R.layout.round_diary_item and passes the root to bind. bind resolves all thirteen children by id
 * in a fixed order and constructs the binding only when every lookup succeeds. The first missing
 * id ends the search and is reported in a NullPointerException. Because each field is final and
 * set once, code that reuses an item view reads its children from these fields instead of
 * searching again.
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

public final class RoundDiaryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The delete, edit and round entries are LinearLayouts rather than Button widgets, so any click
   * handling is attached to these containers.
   */
  @NonNull
  public final LinearLayout btnDiaryDelete;

  @NonNull
  public final LinearLayout btnDiaryEdit;

  @NonNull
  public final LinearLayout btnDiaryRound;

  /**
   * Three photo slots, each bound to its own ImageView field and looked up one by one in bind.
   */
  @NonNull
  public final ImageView ivDiaryPhoto01;

  @NonNull
  public final ImageView ivDiaryPhoto02;

  @NonNull
  public final ImageView ivDiaryPhoto03;

  /**
   * lButton, lContents and lPhoto are container layouts bound alongside the views they hold; each
   * is a separate lookup and can fail on its own.
   */
  @NonNull
  public final LinearLayout lButton;

  @NonNull
  public final LinearLayout lContents;

  @NonNull
  public final LinearLayout lPhoto;

  @NonNull
  public final TextViewEx tvContents;

  @NonNull
  public final TextViewEx tvCourse;

  @NonNull
  public final TextViewEx tvCourseName;

  @NonNull
  public final TextViewEx tvDate;

  /**
   * Private; bind is the only caller and passes only views it has found, so every field is
   * non-null once an instance exists.
   */
  private RoundDiaryItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDiaryDelete, @NonNull LinearLayout btnDiaryEdit,
      @NonNull LinearLayout btnDiaryRound, @NonNull ImageView ivDiaryPhoto01,
      @NonNull ImageView ivDiaryPhoto02, @NonNull ImageView ivDiaryPhoto03,
      @NonNull LinearLayout lButton, @NonNull LinearLayout lContents, @NonNull LinearLayout lPhoto,
      @NonNull TextViewEx tvContents, @NonNull TextViewEx tvCourse,
      @NonNull TextViewEx tvCourseName, @NonNull TextViewEx tvDate) {
    this.rootView = rootView;
    this.btnDiaryDelete = btnDiaryDelete;
    this.btnDiaryEdit = btnDiaryEdit;
    this.btnDiaryRound = btnDiaryRound;
    this.ivDiaryPhoto01 = ivDiaryPhoto01;
    this.ivDiaryPhoto02 = ivDiaryPhoto02;
    this.ivDiaryPhoto03 = ivDiaryPhoto03;
    this.lButton = lButton;
    this.lContents = lContents;
    this.lPhoto = lPhoto;
    this.tvContents = tvContents;
    this.tvCourse = tvCourse;
    this.tvCourseName = tvCourseName;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout stored by the constructor, the same object passed to bind.
    return rootView;
  }

  @NonNull
  public static RoundDiaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item detached: no parent, so no attachment and no layout parameters resolved
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundDiaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters; addView below
    // attaches on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.round_diary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundDiaryItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id of the view that was missing.
    int id;
    // Every null check breaks out of this block; the return inside it runs only after all thirteen
    // views are found.
    missingId: {
      id = R.id.btnDiaryDelete;
      // Searches below rootView only, so each id must belong to a descendant of the root.
      LinearLayout btnDiaryDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDiaryDelete == null) {
        break missingId;
      }

      id = R.id.btnDiaryEdit;
      LinearLayout btnDiaryEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnDiaryEdit == null) {
        break missingId;
      }

      id = R.id.btnDiaryRound;
      LinearLayout btnDiaryRound = ViewBindings.findChildViewById(rootView, id);
      if (btnDiaryRound == null) {
        break missingId;
      }

      // The three photo ImageViews are required like every other view; if any one is absent from
      // the layout, bind fails.
      id = R.id.ivDiaryPhoto01;
      ImageView ivDiaryPhoto01 = ViewBindings.findChildViewById(rootView, id);
      if (ivDiaryPhoto01 == null) {
        break missingId;
      }

      id = R.id.ivDiaryPhoto02;
      ImageView ivDiaryPhoto02 = ViewBindings.findChildViewById(rootView, id);
      if (ivDiaryPhoto02 == null) {
        break missingId;
      }

      id = R.id.ivDiaryPhoto03;
      ImageView ivDiaryPhoto03 = ViewBindings.findChildViewById(rootView, id);
      if (ivDiaryPhoto03 == null) {
        break missingId;
      }

      id = R.id.lButton;
      LinearLayout lButton = ViewBindings.findChildViewById(rootView, id);
      if (lButton == null) {
        break missingId;
      }

      id = R.id.lContents;
      LinearLayout lContents = ViewBindings.findChildViewById(rootView, id);
      if (lContents == null) {
        break missingId;
      }

      id = R.id.lPhoto;
      LinearLayout lPhoto = ViewBindings.findChildViewById(rootView, id);
      if (lPhoto == null) {
        break missingId;
      }

      id = R.id.tvContents;
      TextViewEx tvContents = ViewBindings.findChildViewById(rootView, id);
      if (tvContents == null) {
        break missingId;
      }

      id = R.id.tvCourse;
      TextViewEx tvCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextViewEx tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextViewEx tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with any other top element throws
      // ClassCastException here.
      return new RoundDiaryItemBinding((LinearLayout) rootView, btnDiaryDelete, btnDiaryEdit,
          btnDiaryRound, ivDiaryPhoto01, ivDiaryPhoto02, ivDiaryPhoto03, lButton, lContents, lPhoto,
          tvContents, tvCourse, tvCourseName, tvDate);
    }
    // Example: if only tvDate is absent, id holds R.id.tvDate and the message ends with
    // com.calvoto.fyardage:id/tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
