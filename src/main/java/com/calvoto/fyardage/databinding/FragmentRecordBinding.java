/*
 * Binds the record screen layout to final fields beside its RelativeLayout root. The fields are a
 * ListView, two LinearLayout bars, seven TextViewEx header labels, a LinearLayout and a
 * RelativeLayout container, and an included footer. inflate builds the tree from that layout and
 * passes it to bind. bind resolves thirteen IDs in field order and stops at the first missing one
 * with a NullPointerException naming it. The footer is handed to MainNoRoundFooterBinding.bind,
 * and the resulting nested binding is stored, so the footer's children are reached through that
 * object.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class FragmentRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnHeaderFilter;

  @NonNull
  public final LinearLayout lBottomBar;

  @NonNull
  public final ListView listviewMain;

  @NonNull
  public final TextViewEx tvHeaderAvgPutts;

  @NonNull
  public final TextViewEx tvHeaderAvgScore;

  @NonNull
  public final TextViewEx tvHeaderBest;

  @NonNull
  public final TextViewEx tvHeaderGir;

  @NonNull
  public final TextViewEx tvHeaderRoundCount;

  @NonNull
  public final TextViewEx tvHeaderRoundYear;

  @NonNull
  public final TextViewEx tvHeaderRounds;

  @NonNull
  public final LinearLayout viewMainMyRoundAvg;

  @NonNull
  public final RelativeLayout viewMainMyRoundRow;

  /**
   * A nested binding built from the view found under view_main_no_round, not that view itself.
   */
  @NonNull
  public final MainNoRoundFooterBinding viewMainNoRound;

  private FragmentRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnHeaderFilter, @NonNull LinearLayout lBottomBar,
      @NonNull ListView listviewMain, @NonNull TextViewEx tvHeaderAvgPutts,
      @NonNull TextViewEx tvHeaderAvgScore, @NonNull TextViewEx tvHeaderBest,
      @NonNull TextViewEx tvHeaderGir, @NonNull TextViewEx tvHeaderRoundCount,
      @NonNull TextViewEx tvHeaderRoundYear, @NonNull TextViewEx tvHeaderRounds,
      @NonNull LinearLayout viewMainMyRoundAvg, @NonNull RelativeLayout viewMainMyRoundRow,
      @NonNull MainNoRoundFooterBinding viewMainNoRound) {
    this.rootView = rootView;
    this.btnHeaderFilter = btnHeaderFilter;
    this.lBottomBar = lBottomBar;
    this.listviewMain = listviewMain;
    this.tvHeaderAvgPutts = tvHeaderAvgPutts;
    this.tvHeaderAvgScore = tvHeaderAvgScore;
    this.tvHeaderBest = tvHeaderBest;
    this.tvHeaderGir = tvHeaderGir;
    this.tvHeaderRoundCount = tvHeaderRoundCount;
    this.tvHeaderRoundYear = tvHeaderRoundYear;
    this.tvHeaderRounds = tvHeaderRounds;
    this.viewMainMyRoundAvg = viewMainMyRoundAvg;
    this.viewMainMyRoundRow = viewMainMyRoundRow;
    this.viewMainNoRound = viewMainNoRound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout root. With attachToParent true the
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Most IDs here use underscored resource names that differ from the field names. A failure
      // message therefore shows names such as btn_header_filter rather than btnHeaderFilter.
      id = R.id.btn_header_filter;
      LinearLayout btnHeaderFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderFilter == null) {
        break missingId;
      }

      // This ID keeps the field's own spelling, unlike the IDs around it.
      id = R.id.lBottomBar;
      LinearLayout lBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (lBottomBar == null) {
        break missingId;
      }

      id = R.id.listview_main;
      ListView listviewMain = ViewBindings.findChildViewById(rootView, id);
      if (listviewMain == null) {
        break missingId;
      }

      id = R.id.tv_header_avg_putts;
      TextViewEx tvHeaderAvgPutts = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAvgPutts == null) {
        break missingId;
      }

      id = R.id.tv_header_avg_score;
      TextViewEx tvHeaderAvgScore = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAvgScore == null) {
        break missingId;
      }

      id = R.id.tv_header_best;
      TextViewEx tvHeaderBest = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderBest == null) {
        break missingId;
      }

      id = R.id.tv_header_gir;
      TextViewEx tvHeaderGir = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderGir == null) {
        break missingId;
      }

      id = R.id.tv_header_round_count;
      TextViewEx tvHeaderRoundCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRoundCount == null) {
        break missingId;
      }

      id = R.id.tv_header_round_year;
      TextViewEx tvHeaderRoundYear = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRoundYear == null) {
        break missingId;
      }

      id = R.id.tv_header_rounds;
      TextViewEx tvHeaderRounds = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRounds == null) {
        break missingId;
      }

      id = R.id.view_main_my_round_avg;
      LinearLayout viewMainMyRoundAvg = ViewBindings.findChildViewById(rootView, id);
      if (viewMainMyRoundAvg == null) {
        break missingId;
      }

      id = R.id.view_main_my_round_row;
      RelativeLayout viewMainMyRoundRow = ViewBindings.findChildViewById(rootView, id);
      if (viewMainMyRoundRow == null) {
        break missingId;
      }

      // Only the presence of the included view is checked here; the nested bind call below checks
      // its own children.
      id = R.id.view_main_no_round;
      View viewMainNoRound = ViewBindings.findChildViewById(rootView, id);
      if (viewMainNoRound == null) {
        break missingId;
      }
      // Any exception thrown by the footer's bind propagates out of this method and does not pass
      // through the missing-ID path below.
      MainNoRoundFooterBinding binding_viewMainNoRound = MainNoRoundFooterBinding.bind(viewMainNoRound);

      // Passes the nested binding rather than the raw footer view. The cast requires the root to
      // be a RelativeLayout.
      return new FragmentRecordBinding((RelativeLayout) rootView, btnHeaderFilter, lBottomBar,
          listviewMain, tvHeaderAvgPutts, tvHeaderAvgScore, tvHeaderBest, tvHeaderGir,
          tvHeaderRoundCount, tvHeaderRoundYear, tvHeaderRounds, viewMainMyRoundAvg,
          viewMainMyRoundRow, binding_viewMainNoRound);
    }
    // id holds the ID whose lookup failed, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
