/*
 * Gives typed access to the views of the main_listview_row layout. inflate builds the view tree
 * and passes its root to bind, which looks up thirteen required descendants by id and hands them,
 * with the LinearLayout root, to the private constructor. Callers then read the public final
 * fields or call getRoot. Every lookup must succeed: the first id not found stops bind with a
 * NullPointerException naming that resource, so the layout and this lookup list must change
 * together.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class MainListviewRowBinding implements ViewBinding {
  /**
   * Root of the inflated row, kept private and reachable only through getRoot, which callers add
   * to or return as the row's whole view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnMainRow;

  @NonNull
  public final ImageView imgviewMainRowDiary;

  @NonNull
  public final ImageView imgviewMainRowPlay;

  @NonNull
  public final ImageView imgviewMainRowRoundpath;

  @NonNull
  public final ImageView imgviewMainRowService;

  @NonNull
  public final LinearLayout layoutMainScore;

  @NonNull
  public final TextViewEx tvMainListRowDecription;

  @NonNull
  public final TextViewEx tvMainListRowHole;

  @NonNull
  public final TextViewEx tvMainListRowService;

  @NonNull
  public final TextViewEx tvMainListRowTitle;

  @NonNull
  public final TextViewEx tvMainScore;

  @NonNull
  public final TextViewEx tvMainScore2;

  @NonNull
  public final RelativeLayout viewMainRowParent;

  /**
   * Private so that instances come only from bind, which has already proved every argument to be a
   * found view; it stores references and does no lookup.
   */
  private MainListviewRowBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnMainRow, @NonNull ImageView imgviewMainRowDiary,
      @NonNull ImageView imgviewMainRowPlay, @NonNull ImageView imgviewMainRowRoundpath,
      @NonNull ImageView imgviewMainRowService, @NonNull LinearLayout layoutMainScore,
      @NonNull TextViewEx tvMainListRowDecription, @NonNull TextViewEx tvMainListRowHole,
      @NonNull TextViewEx tvMainListRowService, @NonNull TextViewEx tvMainListRowTitle,
      @NonNull TextViewEx tvMainScore, @NonNull TextViewEx tvMainScore2,
      @NonNull RelativeLayout viewMainRowParent) {
    this.rootView = rootView;
    this.btnMainRow = btnMainRow;
    this.imgviewMainRowDiary = imgviewMainRowDiary;
    this.imgviewMainRowPlay = imgviewMainRowPlay;
    this.imgviewMainRowRoundpath = imgviewMainRowRoundpath;
    this.imgviewMainRowService = imgviewMainRowService;
    this.layoutMainScore = layoutMainScore;
    this.tvMainListRowDecription = tvMainListRowDecription;
    this.tvMainListRowHole = tvMainListRowHole;
    this.tvMainListRowService = tvMainListRowService;
    this.tvMainListRowTitle = tvMainListRowTitle;
    this.tvMainScore = tvMainScore;
    this.tvMainScore2 = tvMainScore2;
    this.viewMainRowParent = viewMainRowParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-built layout params and is left detached
   * for the caller to add.
   */
  @NonNull
  public static MainListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainListviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build the root's layout params, while
    // inflate still returns the row itself rather than the parent, which is the view bind must
    // receive.
    View root = inflater.inflate(R.layout.main_listview_row, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainListviewRowBinding bind(@NonNull View rootView) {
    // id is set before each lookup and declared outside the labeled block, so after a break it
    // still holds the failing id. For example, if tv_main_list_row_hole is absent, seven lookups
    // pass, the eighth breaks, and the message names that id.
    int id;
    missingId: {
      id = R.id.btn_main_row;
      // findChildViewById searches below rootView and returns null when nothing matches; its
      // generic result is cast on assignment, so a view with this id but another class throws
      // ClassCastException instead.
      RelativeLayout btnMainRow = ViewBindings.findChildViewById(rootView, id);
      if (btnMainRow == null) {
        break missingId;
      }

      id = R.id.imgview_main_row_diary;
      ImageView imgviewMainRowDiary = ViewBindings.findChildViewById(rootView, id);
      if (imgviewMainRowDiary == null) {
        break missingId;
      }

      id = R.id.imgview_main_row_play;
      ImageView imgviewMainRowPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgviewMainRowPlay == null) {
        break missingId;
      }

      id = R.id.imgview_main_row_roundpath;
      ImageView imgviewMainRowRoundpath = ViewBindings.findChildViewById(rootView, id);
      if (imgviewMainRowRoundpath == null) {
        break missingId;
      }

      id = R.id.imgview_main_row_service;
      ImageView imgviewMainRowService = ViewBindings.findChildViewById(rootView, id);
      if (imgviewMainRowService == null) {
        break missingId;
      }

      id = R.id.layout_main_score;
      LinearLayout layoutMainScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainScore == null) {
        break missingId;
      }

      id = R.id.tv_main_list_row_decription;
      TextViewEx tvMainListRowDecription = ViewBindings.findChildViewById(rootView, id);
      if (tvMainListRowDecription == null) {
        break missingId;
      }

      id = R.id.tv_main_list_row_hole;
      TextViewEx tvMainListRowHole = ViewBindings.findChildViewById(rootView, id);
      if (tvMainListRowHole == null) {
        break missingId;
      }

      id = R.id.tv_main_list_row_service;
      TextViewEx tvMainListRowService = ViewBindings.findChildViewById(rootView, id);
      if (tvMainListRowService == null) {
        break missingId;
      }

      id = R.id.tv_main_list_row_title;
      TextViewEx tvMainListRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainListRowTitle == null) {
        break missingId;
      }

      id = R.id.tv_main_score;
      TextViewEx tvMainScore = ViewBindings.findChildViewById(rootView, id);
      if (tvMainScore == null) {
        break missingId;
      }

      id = R.id.tv_main_score2;
      TextViewEx tvMainScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMainScore2 == null) {
        break missingId;
      }

      id = R.id.view_main_row_parent;
      RelativeLayout viewMainRowParent = ViewBindings.findChildViewById(rootView, id);
      if (viewMainRowParent == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the cast requires the inflated root
      // to be a LinearLayout.
      return new MainListviewRowBinding((LinearLayout) rootView, btnMainRow, imgviewMainRowDiary,
          imgviewMainRowPlay, imgviewMainRowRoundpath, imgviewMainRowService, layoutMainScore,
          tvMainListRowDecription, tvMainListRowHole, tvMainListRowService, tvMainListRowTitle,
          tvMainScore, tvMainScore2, viewMainRowParent);
    }
    // Runs only after a break, turning the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
