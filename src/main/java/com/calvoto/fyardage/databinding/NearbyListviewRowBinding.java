/*
 * Binds the nearby_listview_row layout, a LinearLayout root holding eighteen required children:
 * action image, a CustomDownloadMapButton, a download progress bar, round finish and resume
 * TextViewEx controls, the lLayoutOnGoing container, two row LinearLayouts with parallel
 * course-name text views, the five tvCurrTelraDex text views and a distance text. inflate creates
 * the tree and bind resolves each child in turn, throwing on the first missing one. Because the
 * constructor is private and bind calls it only after every lookup succeeds, all eighteen public
 * fields are non-null on any instance. Field names follow the layout ids in camelCase: btn_action
 * becomes btnAction, while ids already written like btnRoundFinish keep their form.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.course.subview.CustomDownloadMapButton;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

/**
 * Holds references only; it keeps no state beyond the views found at bind time.
 */
public final class NearbyListviewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAction;

  @NonNull
  public final CustomDownloadMapButton btnDownloadMap;

  @NonNull
  public final TextViewEx btnRoundFinish;

  @NonNull
  public final TextViewEx btnRoundResume;

  @NonNull
  public final ProgressBar downloadProgressbar;

  @NonNull
  public final LinearLayout lLayoutOnGoing;

  /**
   * listviewRow and listviewRowFirst are distinct containers in the same row, each with its own
   * tvCourseName and tvCourseLocalName pair; the First fields belong to listviewRowFirst by naming
   * only, as bind searches the whole tree for each.
   */
  @NonNull
  public final LinearLayout listviewRow;

  @NonNull
  public final LinearLayout listviewRowFirst;

  @NonNull
  public final TextViewEx tvCourseLocalName;

  @NonNull
  public final TextViewEx tvCourseLocalNameFirst;

  @NonNull
  public final TextViewEx tvCourseName;

  @NonNull
  public final TextViewEx tvCourseNameFirst;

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
  public final TextViewEx tvDistance;

  /**
   * Parameter order must match the argument order in bind, since the two TextViewEx course-name
   * pairs share a type and a swap would still compile.
   */
  private NearbyListviewRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAction,
      @NonNull CustomDownloadMapButton btnDownloadMap, @NonNull TextViewEx btnRoundFinish,
      @NonNull TextViewEx btnRoundResume, @NonNull ProgressBar downloadProgressbar,
      @NonNull LinearLayout lLayoutOnGoing, @NonNull LinearLayout listviewRow,
      @NonNull LinearLayout listviewRowFirst, @NonNull TextViewEx tvCourseLocalName,
      @NonNull TextViewEx tvCourseLocalNameFirst, @NonNull TextViewEx tvCourseName,
      @NonNull TextViewEx tvCourseNameFirst, @NonNull TextViewEx tvCurrTelraDex,
      @NonNull TextViewEx tvCurrTelraDexHole, @NonNull TextViewEx tvCurrTelraDexLocation,
      @NonNull TextViewEx tvCurrTelraDexScore1, @NonNull TextViewEx tvCurrTelraDexScore2,
      @NonNull TextViewEx tvDistance) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnDownloadMap = btnDownloadMap;
    this.btnRoundFinish = btnRoundFinish;
    this.btnRoundResume = btnRoundResume;
    this.downloadProgressbar = downloadProgressbar;
    this.lLayoutOnGoing = lLayoutOnGoing;
    this.listviewRow = listviewRow;
    this.listviewRowFirst = listviewRowFirst;
    this.tvCourseLocalName = tvCourseLocalName;
    this.tvCourseLocalNameFirst = tvCourseLocalNameFirst;
    this.tvCourseName = tvCourseName;
    this.tvCourseNameFirst = tvCourseNameFirst;
    this.tvCurrTelraDex = tvCurrTelraDex;
    this.tvCurrTelraDexHole = tvCurrTelraDexHole;
    this.tvCurrTelraDexLocation = tvCurrTelraDexLocation;
    this.tvCurrTelraDexScore1 = tvCurrTelraDexScore1;
    this.tvCurrTelraDexScore2 = tvCurrTelraDexScore2;
    this.tvDistance = tvDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearbyListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the row root then has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearbyListviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here; adding to parent happens below so bind
    // always receives the row root. attachToParent true requires a non-null parent, otherwise
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.nearby_listview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearbyListviewRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup so that after a break it still names the view that was
    // not found; the lookups follow field order, so the earliest missing id in that order is
    // reported even if later ones are missing too.
    missingId: {
      id = R.id.btn_action;
      ImageView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // This id is camelCase in the layout, unlike btn_action above, so the field name matches it
      // unchanged.
      id = R.id.btnDownloadMap;
      CustomDownloadMapButton btnDownloadMap = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadMap == null) {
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

      id = R.id.download_progressbar;
      ProgressBar downloadProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressbar == null) {
        break missingId;
      }

      id = R.id.lLayoutOnGoing;
      LinearLayout lLayoutOnGoing = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutOnGoing == null) {
        break missingId;
      }

      id = R.id.listview_row;
      LinearLayout listviewRow = ViewBindings.findChildViewById(rootView, id);
      if (listviewRow == null) {
        break missingId;
      }

      id = R.id.listview_row_first;
      LinearLayout listviewRowFirst = ViewBindings.findChildViewById(rootView, id);
      if (listviewRowFirst == null) {
        break missingId;
      }

      id = R.id.tv_course_local_name;
      TextViewEx tvCourseLocalName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseLocalName == null) {
        break missingId;
      }

      id = R.id.tv_course_local_name_first;
      TextViewEx tvCourseLocalNameFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseLocalNameFirst == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextViewEx tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_name_first;
      TextViewEx tvCourseNameFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseNameFirst == null) {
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

      id = R.id.tv_distance;
      TextViewEx tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new NearbyListviewRowBinding((LinearLayout) rootView, btnAction, btnDownloadMap,
          btnRoundFinish, btnRoundResume, downloadProgressbar, lLayoutOnGoing, listviewRow,
          listviewRowFirst, tvCourseLocalName, tvCourseLocalNameFirst, tvCourseName, tvCourseNameFirst,
          tvCurrTelraDex, tvCurrTelraDexHole, tvCurrTelraDexLocation, tvCurrTelraDexScore1,
          tvCurrTelraDexScore2, tvDistance);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message. Example: with every view present except tv_distance, the first seventeen checks
    // pass, id is R.id.tv_distance, and the message ends in "id/tv_distance".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
