/*
 * Binds the shot_history_item layout: a LinearLayout root holding two TextViewEx children,
 * tv_shot_history_club and tv_shot_history_distance. inflate creates the view tree and bind
 * resolves both children by ID. bind throws if either child is absent, so a built binding always
 * has both fields set.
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
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class ShotHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewEx tvShotHistoryClub;

  @NonNull
  public final TextViewEx tvShotHistoryDistance;

  private ShotHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewEx tvShotHistoryClub, @NonNull TextViewEx tvShotHistoryDistance) {
    this.rootView = rootView;
    this.tvShotHistoryClub = tvShotHistoryClub;
    this.tvShotHistoryDistance = tvShotHistoryDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShotHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters, because inflation never attaches the root. The
   * root is added by hand afterwards, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ShotHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shot_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShotHistoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The club view is looked up before the distance view, so when both are missing the exception
    // names tv_shot_history_club.
    missingId: {
      id = R.id.tv_shot_history_club;
      TextViewEx tvShotHistoryClub = ViewBindings.findChildViewById(rootView, id);
      if (tvShotHistoryClub == null) {
        break missingId;
      }

      id = R.id.tv_shot_history_distance;
      TextViewEx tvShotHistoryDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvShotHistoryDistance == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found, so a wrong root type
      // surfaces here as a ClassCastException.
      return new ShotHistoryItemBinding((LinearLayout) rootView, tvShotHistoryClub,
          tvShotHistoryDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
