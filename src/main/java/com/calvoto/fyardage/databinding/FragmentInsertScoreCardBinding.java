/*
 * Collects the ten child views of the score card entry layout into final typed fields, alongside
 * the RelativeLayout root returned by getRoot. inflate builds the view tree from that layout,
 * optionally adds it to a parent, and passes it to bind. bind resolves each ID in field order. It
 * either returns a complete instance or throws a NullPointerException naming the first view it
 * could not find. Callers then reach the views through the public fields after this single lookup.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class FragmentInsertScoreCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lBackCourse;

  @NonNull
  public final TextViewEx tvBackCourseName;

  @NonNull
  public final TextViewEx tvCourseName;

  @NonNull
  public final TextViewEx tvDate;

  @NonNull
  public final TextViewEx tvFrontCourseName;

  @NonNull
  public final TextViewEx tvTabAdvanced;

  @NonNull
  public final TextViewEx tvTabSimple;

  @NonNull
  public final View vTabAdvanced;

  @NonNull
  public final View vTabSimple;

  @NonNull
  public final ViewPager viewpagerDetail;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentInsertScoreCardBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lBackCourse, @NonNull TextViewEx tvBackCourseName,
      @NonNull TextViewEx tvCourseName, @NonNull TextViewEx tvDate,
      @NonNull TextViewEx tvFrontCourseName, @NonNull TextViewEx tvTabAdvanced,
      @NonNull TextViewEx tvTabSimple, @NonNull View vTabAdvanced, @NonNull View vTabSimple,
      @NonNull ViewPager viewpagerDetail) {
    this.rootView = rootView;
    this.lBackCourse = lBackCourse;
    this.tvBackCourseName = tvBackCourseName;
    this.tvCourseName = tvCourseName;
    this.tvDate = tvDate;
    this.tvFrontCourseName = tvFrontCourseName;
    this.tvTabAdvanced = tvTabAdvanced;
    this.tvTabSimple = tvTabSimple;
    this.vTabAdvanced = vTabAdvanced;
    this.vTabSimple = vTabSimple;
    this.viewpagerDetail = viewpagerDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsertScoreCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsertScoreCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so that bind receives the inflated root. Passing true for
    // attachToParent with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_insert_score_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInsertScoreCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block turns any failed lookup into a jump to the error path below, with the
      // failing ID still held in id.
      id = R.id.lBackCourse;
      LinearLayout lBackCourse = ViewBindings.findChildViewById(rootView, id);
      if (lBackCourse == null) {
        break missingId;
      }

      id = R.id.tvBackCourseName;
      TextViewEx tvBackCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvBackCourseName == null) {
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

      id = R.id.tvFrontCourseName;
      TextViewEx tvFrontCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontCourseName == null) {
        break missingId;
      }

      id = R.id.tvTabAdvanced;
      TextViewEx tvTabAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (tvTabAdvanced == null) {
        break missingId;
      }

      id = R.id.tvTabSimple;
      TextViewEx tvTabSimple = ViewBindings.findChildViewById(rootView, id);
      if (tvTabSimple == null) {
        break missingId;
      }

      id = R.id.vTabAdvanced;
      // Typed as a plain View, so this check only requires that some view carries the ID.
      View vTabAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (vTabAdvanced == null) {
        break missingId;
      }

      id = R.id.vTabSimple;
      View vTabSimple = ViewBindings.findChildViewById(rootView, id);
      if (vTabSimple == null) {
        break missingId;
      }

      // The resource ID is viewpager_detail while the field is viewpagerDetail, so an error for
      // this view shows the underscored name.
      id = R.id.viewpager_detail;
      ViewPager viewpagerDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerDetail == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentInsertScoreCardBinding((RelativeLayout) rootView, lBackCourse,
          tvBackCourseName, tvCourseName, tvDate, tvFrontCourseName, tvTabAdvanced, tvTabSimple,
          vTabAdvanced, vTabSimple, viewpagerDetail);
    }
    // Reached only through a break. Using the resource name makes the message readable instead of
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
