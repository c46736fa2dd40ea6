/*
 * Gives typed access to the views of the main_new_fragment layout, which holds a pie chart,
 * several clickable containers, images and many text views. inflate builds the tree and hands its
 * root to bind. bind looks up twenty-seven required descendants in a fixed order and passes them,
 * with the LinearLayout root, to the private constructor. If any one is missing, binding stops at
 * the first gap with a NullPointerException naming that id, so no partly filled instance can
 * exist. The resulting fields never change after construction.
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

import com.github.mikephil.charting.charts.PieChart;
import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class MainNewFragmentBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the screen, kept private and exposed through getRoot, which is what
   * a fragment would return as its view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor, so callers may read it
   * directly after bind without null checks.
   */
  @NonNull
  public final RelativeLayout btnBestScore;

  @NonNull
  public final RelativeLayout btnCurrRound;

  @NonNull
  public final ImageView btnL20;

  @NonNull
  public final LinearLayout btnMoveRoundDiary;

  @NonNull
  public final LinearLayout btnMoveScoreCard;

  /**
   * Typed as TextViewEx, so the layout element with this id must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextViewEx btnRoundFinish;

  @NonNull
  public final TextViewEx btnRoundResume;

  @NonNull
  public final ImageView ivAdvertise1;

  @NonNull
  public final ImageView ivAdvertise2;

  @NonNull
  public final ImageView ivBestScoreArrow;

  @NonNull
  public final ImageView ivCurrRoundArrow;

  @NonNull
  public final LinearLayout lChartInfo;

  @NonNull
  public final LinearLayout lLayoutOnGoing;

  @NonNull
  public final LinearLayout lLayoutRoundStartBtn;

  @NonNull
  public final RelativeLayout lNoneRound;

  @NonNull
  public final ImageView mImageViewProfile;

  /**
   * Chart view from the imported charting library; this class only locates it, leaving data and
   * styling to the code that uses the binding.
   */
  @NonNull
  public final PieChart piechart;

  @NonNull
  public final TextViewEx tvAvgPuttingCount;

  @NonNull
  public final TextViewEx tvAvgScore;

  @NonNull
  public final TextViewEx tvAvgScoreChart;

  @NonNull
  public final TextViewEx tvBestScore;

  @NonNull
  public final TextViewEx tvCurrTelraDex;

  @NonNull
  public final TextViewEx tvCurrTelraDexHole;

  @NonNull
  public final TextViewEx tvCurrTelraDexLocation;

  @NonNull
  public final TextViewEx tvCurrTelraDexScore1;

  @NonNull
  public final TextViewEx tvCurrTelraDexScore2;

  @NonNull
  public final TextViewEx tvCurrRound;

  /**
   * Parameters follow the same order in which bind passes its results. Many share a type, so
   * swapping two of them would still compile but wire the wrong views, and the order must track
   * the field list.
   */
  private MainNewFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnBestScore, @NonNull RelativeLayout btnCurrRound,
      @NonNull ImageView btnL20, @NonNull LinearLayout btnMoveRoundDiary,
      @NonNull LinearLayout btnMoveScoreCard, @NonNull TextViewEx btnRoundFinish,
      @NonNull TextViewEx btnRoundResume, @NonNull ImageView ivAdvertise1,
      @NonNull ImageView ivAdvertise2, @NonNull ImageView ivBestScoreArrow,
      @NonNull ImageView ivCurrRoundArrow, @NonNull LinearLayout lChartInfo,
      @NonNull LinearLayout lLayoutOnGoing, @NonNull LinearLayout lLayoutRoundStartBtn,
      @NonNull RelativeLayout lNoneRound, @NonNull ImageView mImageViewProfile,
      @NonNull PieChart piechart, @NonNull TextViewEx tvAvgPuttingCount,
      @NonNull TextViewEx tvAvgScore, @NonNull TextViewEx tvAvgScoreChart,
      @NonNull TextViewEx tvBestScore, @NonNull TextViewEx tvCurrTelraDex,
      @NonNull TextViewEx tvCurrTelraDexHole, @NonNull TextViewEx tvCurrTelraDexLocation,
      @NonNull TextViewEx tvCurrTelraDexScore1, @NonNull TextViewEx tvCurrTelraDexScore2,
      @NonNull TextViewEx tvCurrRound) {
    this.rootView = rootView;
    this.btnBestScore = btnBestScore;
    this.btnCurrRound = btnCurrRound;
    this.btnL20 = btnL20;
    this.btnMoveRoundDiary = btnMoveRoundDiary;
    this.btnMoveScoreCard = btnMoveScoreCard;
    this.btnRoundFinish = btnRoundFinish;
    this.btnRoundResume = btnRoundResume;
    this.ivAdvertise1 = ivAdvertise1;
    this.ivAdvertise2 = ivAdvertise2;
    this.ivBestScoreArrow = ivBestScoreArrow;
    this.ivCurrRoundArrow = ivCurrRoundArrow;
    this.lChartInfo = lChartInfo;
    this.lLayoutOnGoing = lLayoutOnGoing;
    this.lLayoutRoundStartBtn = lLayoutRoundStartBtn;
    this.lNoneRound = lNoneRound;
    this.mImageViewProfile = mImageViewProfile;
    this.piechart = piechart;
    this.tvAvgPuttingCount = tvAvgPuttingCount;
    this.tvAvgScore = tvAvgScore;
    this.tvAvgScoreChart = tvAvgScoreChart;
    this.tvBestScore = tvBestScore;
    this.tvCurrTelraDex = tvCurrTelraDex;
    this.tvCurrTelraDexHole = tvCurrTelraDexHole;
    this.tvCurrTelraDexLocation = tvCurrTelraDexLocation;
    this.tvCurrTelraDexScore1 = tvCurrTelraDexScore1;
    this.tvCurrTelraDexScore2 = tvCurrTelraDexScore2;
    this.tvCurrRound = tvCurrRound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so root layout params from the XML are not applied and the caller
   * must attach getRoot itself.
   */
  @NonNull
  public static MainNewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root rather than parent, yet parent
    // still supplies matching layout params; bind depends on receiving that root.
    View root = inflater.inflate(R.layout.main_new_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNewFragmentBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup and survives the labeled break, so it names the failing
    // view. For example, if lNoneRound is absent, fourteen lookups from btnBestScore to
    // lLayoutRoundStartBtn pass, the fifteenth breaks, and the message names lNoneRound.
    int id;
    missingId: {
      id = R.id.btnBestScore;
      // findChildViewById looks among the views below rootView and yields null on no match; the
      // cast to the declared type happens on assignment, so a mismatched class fails with
      // ClassCastException rather than breaking out.
      RelativeLayout btnBestScore = ViewBindings.findChildViewById(rootView, id);
      if (btnBestScore == null) {
        break missingId;
      }

      id = R.id.btnCurrRound;
      RelativeLayout btnCurrRound = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrRound == null) {
        break missingId;
      }

      id = R.id.btnL20;
      ImageView btnL20 = ViewBindings.findChildViewById(rootView, id);
      if (btnL20 == null) {
        break missingId;
      }

      id = R.id.btnMoveRoundDiary;
      LinearLayout btnMoveRoundDiary = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveRoundDiary == null) {
        break missingId;
      }

      id = R.id.btnMoveScoreCard;
      LinearLayout btnMoveScoreCard = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveScoreCard == null) {
        break missingId;
      }

      id = R.id.btnRoundFinish;
      TextViewEx btnRoundFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnRoundFinish == null) {
        break missingId;
      }

      id = R.id.btnRoundResume;
      TextViewEx btnRoundResume = ViewBindings.findChildViewById(rootView, id);
      if (btnRoundResume == null) {
        break missingId;
      }

      id = R.id.ivAdvertise1;
      ImageView ivAdvertise1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertise1 == null) {
        break missingId;
      }

      id = R.id.ivAdvertise2;
      ImageView ivAdvertise2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertise2 == null) {
        break missingId;
      }

      id = R.id.ivBestScoreArrow;
      ImageView ivBestScoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBestScoreArrow == null) {
        break missingId;
      }

      id = R.id.ivCurrRoundArrow;
      ImageView ivCurrRoundArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrRoundArrow == null) {
        break missingId;
      }

      id = R.id.lChartInfo;
      LinearLayout lChartInfo = ViewBindings.findChildViewById(rootView, id);
      if (lChartInfo == null) {
        break missingId;
      }

      id = R.id.lLayoutOnGoing;
      LinearLayout lLayoutOnGoing = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutOnGoing == null) {
        break missingId;
      }

      id = R.id.lLayoutRoundStartBtn;
      LinearLayout lLayoutRoundStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutRoundStartBtn == null) {
        break missingId;
      }

      id = R.id.lNoneRound;
      RelativeLayout lNoneRound = ViewBindings.findChildViewById(rootView, id);
      if (lNoneRound == null) {
        break missingId;
      }

      id = R.id.mImageViewProfile;
      ImageView mImageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewProfile == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing, only the first one in this
      // sequence is reported, not necessarily the first in the layout.
      id = R.id.piechart;
      PieChart piechart = ViewBindings.findChildViewById(rootView, id);
      if (piechart == null) {
        break missingId;
      }

      id = R.id.tvAvgPuttingCount;
      TextViewEx tvAvgPuttingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPuttingCount == null) {
        break missingId;
      }

      id = R.id.tvAvgScore;
      TextViewEx tvAvgScore = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgScore == null) {
        break missingId;
      }

      id = R.id.tvAvgScoreChart;
      TextViewEx tvAvgScoreChart = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgScoreChart == null) {
        break missingId;
      }

      id = R.id.tvBestScore;
      TextViewEx tvBestScore = ViewBindings.findChildViewById(rootView, id);
      if (tvBestScore == null) {
        break missingId;
      }

      id = R.id.tvCurrTelraDex;
      TextViewEx tvCurrTelraDex = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrTelraDex == null) {
        break missingId;
      }

      id = R.id.tvCurrTelraDexHole;
      TextViewEx tvCurrTelraDexHole = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrTelraDexHole == null) {
        break missingId;
      }

      id = R.id.tvCurrTelraDexLocation;
      TextViewEx tvCurrTelraDexLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrTelraDexLocation == null) {
        break missingId;
      }

      id = R.id.tvCurrTelraDexScore1;
      TextViewEx tvCurrTelraDexScore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrTelraDexScore1 == null) {
        break missingId;
      }

      id = R.id.tvCurrTelraDexScore2;
      TextViewEx tvCurrTelraDexScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrTelraDexScore2 == null) {
        break missingId;
      }

      id = R.id.tvCurrRound;
      TextViewEx tvCurrRound = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrRound == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups succeeded; the cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new MainNewFragmentBinding((LinearLayout) rootView, btnBestScore, btnCurrRound, btnL20,
          btnMoveRoundDiary, btnMoveScoreCard, btnRoundFinish, btnRoundResume, ivAdvertise1,
          ivAdvertise2, ivBestScoreArrow, ivCurrRoundArrow, lChartInfo, lLayoutOnGoing,
          lLayoutRoundStartBtn, lNoneRound, mImageViewProfile, piechart, tvAvgPuttingCount,
          tvAvgScore, tvAvgScoreChart, tvBestScore, tvCurrTelraDex, tvCurrTelraDexHole,
          tvCurrTelraDexLocation, tvCurrTelraDexScore1, tvCurrTelraDexScore2, tvCurrRound);
    }
    // Only reached via a break. getResourceName turns the stored id into its full resource name so
    // the message points at the layout entry to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
