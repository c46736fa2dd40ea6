/*
 * Holds the inflated input_score_header_row view tree together with direct references to its two
 * LinearLayout children, so callers never have to look them up again. Both inflate overloads build
 * the tree and pass it to bind. bind finds each child by ID, checks that it is present and only
 * then creates the instance. bind can also be called on its own for a tree inflated elsewhere.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;

public final class InputScoreHeaderRowBinding implements ViewBinding {
  /**
   * bind casts whatever root it receives to LinearLayout, so a root of another type fails there
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnInputScore;

  @NonNull
  public final LinearLayout lLayoutInputScore;

  private InputScoreHeaderRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnInputScore, @NonNull LinearLayout lLayoutInputScore) {
    this.rootView = rootView;
    this.btnInputScore = btnInputScore;
    this.lLayoutInputScore = lLayoutInputScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputScoreHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from any container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputScoreHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout's own root and not the
    // parent. The parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.input_score_header_row, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputScoreHeaderRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // IDs are tried in order and id keeps the last one tried. If btnInputScore is found but
    // lLayoutInputScore is not, the break leaves id naming lLayoutInputScore.
    missingId: {
      id = R.id.btnInputScore;
      LinearLayout btnInputScore = ViewBindings.findChildViewById(rootView, id);
      if (btnInputScore == null) {
        break missingId;
      }

      id = R.id.lLayoutInputScore;
      LinearLayout lLayoutInputScore = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutInputScore == null) {
        break missingId;
      }

      return new InputScoreHeaderRowBinding((LinearLayout) rootView, btnInputScore,
          lLayoutInputScore);
    }
    // Turns the numeric ID into its package:type/entry resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
