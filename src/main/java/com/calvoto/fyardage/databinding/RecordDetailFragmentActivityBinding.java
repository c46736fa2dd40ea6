/*
 * Wraps the record detail screen layout in typed fields. The inflate methods build the view tree
 * from R.layout.record_detail_fragment_activity and pass its root to bind. bind looks up fourteen
 * required child views by id and passes them, with the root, to the private constructor. bind
 * stops at the first id it cannot find and throws a NullPointerException naming that id, so a
 * binding object exists only when every field points to a real view. The root must be a
 * RelativeLayout, or the cast in bind fails.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.google.android.material.appbar.AppBarLayout;

public final class RecordDetailFragmentActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out through getRoot so callers can display
   * or attach the whole layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout contentCourse;

  @NonNull
  public final AppBarLayout lAppBar;

  @NonNull
  public final LinearLayout lBottomBar;

  @NonNull
  public final LinearLayout tabCourse;

  /**
   * Each of the three tabs is bound as three separate fields: a LinearLayout container, a
   * TextViewEx label and a plain View, all named after the same tab.
   */
  @NonNull
  public final LinearLayout tabRoundDiary;

  @NonNull
  public final LinearLayout tabScore;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewEx tvTabCourse;

  @NonNull
  public final TextViewEx tvTabRoundDiary;

  @NonNull
  public final TextViewEx tvTabScore;

  @NonNull
  public final View vTabCourse;

  @NonNull
  public final View vTabRoundDiary;

  @NonNull
  public final View vTabScore;

  /**
   * Private, so bind is its only caller, and bind passes only views it has already found; none of
   * the final fields can end up null.
   */
  private RecordDetailFragmentActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout content, @NonNull RelativeLayout contentCourse,
      @NonNull AppBarLayout lAppBar, @NonNull LinearLayout lBottomBar,
      @NonNull LinearLayout tabCourse, @NonNull LinearLayout tabRoundDiary,
      @NonNull LinearLayout tabScore, @NonNull Toolbar toolbar, @NonNull TextViewEx tvTabCourse,
      @NonNull TextViewEx tvTabRoundDiary, @NonNull TextViewEx tvTabScore,
      @NonNull View vTabCourse, @NonNull View vTabRoundDiary, @NonNull View vTabScore) {
    this.rootView = rootView;
    this.content = content;
    this.contentCourse = contentCourse;
    this.lAppBar = lAppBar;
    this.lBottomBar = lBottomBar;
    this.tabCourse = tabCourse;
    this.tabRoundDiary = tabRoundDiary;
    this.tabScore = tabScore;
    this.toolbar = toolbar;
    this.tvTabCourse = tvTabCourse;
    this.tvTabRoundDiary = tvTabRoundDiary;
    this.tvTabScore = tvTabScore;
    this.vTabCourse = vTabCourse;
    this.vTabRoundDiary = vTabRoundDiary;
    this.vTabScore = vTabScore;
  }

  /**
   * Returns the same RelativeLayout object that bind received and stored.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordDetailFragmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordDetailFragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout
    // parameters; attaching, when requested, is done separately just below.
    View root = inflater.inflate(R.layout.record_detail_fragment_activity, parent, false);
    // When attachToParent is true, parent must be non-null for addView to be called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordDetailFragmentActivityBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Each lookup breaks out of this labeled block on null; control reaches the return inside the
    // block only if all fourteen lookups succeed.
    missingId: {
      id = R.id.content;
      // findChildViewById searches below rootView, so each id has to belong to a descendant rather
      // than to the root itself.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_course;
      RelativeLayout contentCourse = ViewBindings.findChildViewById(rootView, id);
      if (contentCourse == null) {
        break missingId;
      }

      id = R.id.lAppBar;
      AppBarLayout lAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lAppBar == null) {
        break missingId;
      }

      id = R.id.lBottomBar;
      LinearLayout lBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (lBottomBar == null) {
        break missingId;
      }

      id = R.id.tabCourse;
      LinearLayout tabCourse = ViewBindings.findChildViewById(rootView, id);
      if (tabCourse == null) {
        break missingId;
      }

      id = R.id.tabRoundDiary;
      LinearLayout tabRoundDiary = ViewBindings.findChildViewById(rootView, id);
      if (tabRoundDiary == null) {
        break missingId;
      }

      id = R.id.tabScore;
      LinearLayout tabScore = ViewBindings.findChildViewById(rootView, id);
      if (tabScore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTabCourse;
      TextViewEx tvTabCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCourse == null) {
        break missingId;
      }

      id = R.id.tvTabRoundDiary;
      TextViewEx tvTabRoundDiary = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRoundDiary == null) {
        break missingId;
      }

      id = R.id.tvTabScore;
      TextViewEx tvTabScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTabScore == null) {
        break missingId;
      }

      id = R.id.vTabCourse;
      View vTabCourse = ViewBindings.findChildViewById(rootView, id);
      if (vTabCourse == null) {
        break missingId;
      }

      id = R.id.vTabRoundDiary;
      View vTabRoundDiary = ViewBindings.findChildViewById(rootView, id);
      if (vTabRoundDiary == null) {
        break missingId;
      }

      id = R.id.vTabScore;
      View vTabScore = ViewBindings.findChildViewById(rootView, id);
      if (vTabScore == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type fails
      // here with a ClassCastException.
      return new RecordDetailFragmentActivityBinding((RelativeLayout) rootView, content,
          contentCourse, lAppBar, lBottomBar, tabCourse, tabRoundDiary, tabScore, toolbar,
          tvTabCourse, tvTabRoundDiary, tvTabScore, vTabCourse, vTabRoundDiary, vTabScore);
    }
    // Example: if content is found but content_course is absent, id still holds
    // R.id.content_course, and getResourceName returns package:type/entry text such as
    // com.calvoto.fyardage:id/content_course for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
