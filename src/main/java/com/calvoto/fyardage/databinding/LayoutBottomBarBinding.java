/*
 * Binds the layout_bottom_bar layout: a LinearLayout root with five LinearLayout containers, five
 * ImageButtons and five TextViewEx labels, fifteen views in all. inflate produces the tree and
 * bind resolves every ID in declaration order. bind stops at the first one that is missing and
 * reports it, so no partially filled binding is ever returned. The five containers are home, more,
 * round, round record and stats, while the icons and labels are named for home, round, round
 * record, setting and stats.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class LayoutBottomBarBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout before storing it, so the layout's root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five LinearLayout containers come first. btnMore is the only one with no icon or label of
   * the same name.
   */
  @NonNull
  public final LinearLayout btnHome;

  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final LinearLayout btnRound;

  @NonNull
  public final LinearLayout btnRoundRecord;

  @NonNull
  public final LinearLayout btnStats;

  /**
   * The five ImageButtons. imgBtnSetting is the only one with no container of the same name.
   */
  @NonNull
  public final ImageButton imgBtnHome;

  @NonNull
  public final ImageButton imgBtnRound;

  @NonNull
  public final ImageButton imgBtnRoundRecord;

  @NonNull
  public final ImageButton imgBtnSetting;

  @NonNull
  public final ImageButton imgBtnStats;

  /**
   * The five TextViewEx labels use the same five names as the ImageButtons, each prefixed tvBtn
   * instead of imgBtn.
   */
  @NonNull
  public final TextViewEx tvBtnHome;

  @NonNull
  public final TextViewEx tvBtnRound;

  @NonNull
  public final TextViewEx tvBtnRoundRecord;

  @NonNull
  public final TextViewEx tvBtnSetting;

  @NonNull
  public final TextViewEx tvBtnStats;

  /**
   * Takes fifteen views in three groups of five that share a type. Within a group, swapped
   * arguments compile without error but bind the wrong icon, label or container.
   */
  private LayoutBottomBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnHome,
      @NonNull LinearLayout btnMore, @NonNull LinearLayout btnRound,
      @NonNull LinearLayout btnRoundRecord, @NonNull LinearLayout btnStats,
      @NonNull ImageButton imgBtnHome, @NonNull ImageButton imgBtnRound,
      @NonNull ImageButton imgBtnRoundRecord, @NonNull ImageButton imgBtnSetting,
      @NonNull ImageButton imgBtnStats, @NonNull TextViewEx tvBtnHome,
      @NonNull TextViewEx tvBtnRound, @NonNull TextViewEx tvBtnRoundRecord,
      @NonNull TextViewEx tvBtnSetting, @NonNull TextViewEx tvBtnStats) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.btnMore = btnMore;
    this.btnRound = btnRound;
    this.btnRoundRecord = btnRoundRecord;
    this.btnStats = btnStats;
    this.imgBtnHome = imgBtnHome;
    this.imgBtnRound = imgBtnRound;
    this.imgBtnRoundRecord = imgBtnRoundRecord;
    this.imgBtnSetting = imgBtnSetting;
    this.imgBtnStats = imgBtnStats;
    this.tvBtnHome = tvBtnHome;
    this.tvBtnRound = tvBtnRound;
    this.tvBtnRoundRecord = tvBtnRoundRecord;
    this.tvBtnSetting = tvBtnSetting;
    this.tvBtnStats = tvBtnStats;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached bar with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the bar's own root is returned and then bound.
    View root = inflater.inflate(R.layout.layout_bottom_bar, parent, false);
    if (attachToParent) {
      // Adds the bar to parent after inflation. A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Up to fifteen lookups run in field order: containers, then icons, then labels. The block
    // breaks on the first null, so with btnMore missing, id is R.id.btnMore and none of the later
    // ten views are searched.
    missingId: {
      id = R.id.btnHome;
      LinearLayout btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnMore;
      LinearLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnRound;
      LinearLayout btnRound = ViewBindings.findChildViewById(rootView, id);
      if (btnRound == null) {
        break missingId;
      }

      id = R.id.btnRoundRecord;
      LinearLayout btnRoundRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRoundRecord == null) {
        break missingId;
      }

      id = R.id.btnStats;
      LinearLayout btnStats = ViewBindings.findChildViewById(rootView, id);
      if (btnStats == null) {
        break missingId;
      }

      // The icons are checked only after all five containers were found.
      id = R.id.imgBtnHome;
      ImageButton imgBtnHome = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnHome == null) {
        break missingId;
      }

      id = R.id.imgBtnRound;
      ImageButton imgBtnRound = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnRound == null) {
        break missingId;
      }

      id = R.id.imgBtnRoundRecord;
      ImageButton imgBtnRoundRecord = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnRoundRecord == null) {
        break missingId;
      }

      id = R.id.imgBtnSetting;
      ImageButton imgBtnSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnSetting == null) {
        break missingId;
      }

      id = R.id.imgBtnStats;
      ImageButton imgBtnStats = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnStats == null) {
        break missingId;
      }

      // The labels are checked only after all five containers and all five icons were found.
      id = R.id.tvBtnHome;
      TextViewEx tvBtnHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnHome == null) {
        break missingId;
      }

      id = R.id.tvBtnRound;
      TextViewEx tvBtnRound = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnRound == null) {
        break missingId;
      }

      id = R.id.tvBtnRoundRecord;
      TextViewEx tvBtnRoundRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnRoundRecord == null) {
        break missingId;
      }

      id = R.id.tvBtnSetting;
      TextViewEx tvBtnSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSetting == null) {
        break missingId;
      }

      id = R.id.tvBtnStats;
      TextViewEx tvBtnStats = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnStats == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order exactly. Each group of five shares a
      // type, so the compiler cannot catch a swap.
      return new LayoutBottomBarBinding((LinearLayout) rootView, btnHome, btnMore, btnRound,
          btnRoundRecord, btnStats, imgBtnHome, imgBtnRound, imgBtnRoundRecord, imgBtnSetting,
          imgBtnStats, tvBtnHome, tvBtnRound, tvBtnRoundRecord, tvBtnSetting, tvBtnStats);
    }
    // The reported name is that of the first missing view, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
