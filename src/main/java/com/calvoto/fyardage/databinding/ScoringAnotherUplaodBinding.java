/*
 * Inflates the scoring_another_uplaod layout, or wraps one already inflated, and keeps typed
 * references to its button, two images and root, so callers skip repeated view lookups. Both
 * inflate overloads end in bind. bind checks that each required child is present before it builds
 * the immutable holder. A missing child ends in a NullPointerException that names its id.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;

public final class ScoringAnotherUplaodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAnotherPhotoScoring;

  @NonNull
  public final ImageView imgviewScoringFirst;

  @NonNull
  public final ImageView imgviewScoringSecond;

  @NonNull
  public final LinearLayout viewScoringAnother;

  /**
   * Private, so instances only come from bind, after every lookup has already returned a non-null
   * view.
   */
  private ScoringAnotherUplaodBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnAnotherPhotoScoring, @NonNull ImageView imgviewScoringFirst,
      @NonNull ImageView imgviewScoringSecond, @NonNull LinearLayout viewScoringAnother) {
    this.rootView = rootView;
    this.btnAnotherPhotoScoring = btnAnotherPhotoScoring;
    this.imgviewScoringFirst = imgviewScoringFirst;
    this.imgviewScoringSecond = imgviewScoringSecond;
    this.viewScoringAnother = viewScoringAnother;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoringAnotherUplaodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoringAnotherUplaodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from the
    // parent without adding the view. The explicit addView below does the attaching, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.scoring_another_uplaod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoringAnotherUplaodBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that lookup's value, so the
    // exception below names the first missing view. Lookups run in field order: if both images are
    // missing, imgview_scoring_first is reported.
    missingId: {
      id = R.id.btn_another_photo_scoring;
      ImageButton btnAnotherPhotoScoring = ViewBindings.findChildViewById(rootView, id);
      if (btnAnotherPhotoScoring == null) {
        break missingId;
      }

      id = R.id.imgview_scoring_first;
      ImageView imgviewScoringFirst = ViewBindings.findChildViewById(rootView, id);
      if (imgviewScoringFirst == null) {
        break missingId;
      }

      id = R.id.imgview_scoring_second;
      ImageView imgviewScoringSecond = ViewBindings.findChildViewById(rootView, id);
      if (imgviewScoringSecond == null) {
        break missingId;
      }

      // The root is reused here instead of being looked up, because findChildViewById searches
      // only below the root and never returns the root itself. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout viewScoringAnother = (LinearLayout) rootView;

      return new ScoringAnotherUplaodBinding((LinearLayout) rootView, btnAnotherPhotoScoring,
          imgviewScoringFirst, imgviewScoringSecond, viewScoringAnother);
    }
    // getResourceName gives a name of the form package:id/entry, so a missing second image yields
    // a message ending in id/imgview_scoring_second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
