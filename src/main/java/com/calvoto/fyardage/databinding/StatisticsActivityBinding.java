/*
 * Binds statistics_activity: a RelativeLayout root with an app bar, a toolbar, a bottom bar and an
 * included layout that is bound as its own ContentMainBinding. bind resolves the children in the
 * order content, lAppBar, lBottomBar, toolbar. The first one not found ends the search with a
 * NullPointerException naming its ID. The nested binding lets callers reach the included layout's
 * views through that object's fields instead of looking them up here.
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
import com.google.android.material.appbar.AppBarLayout;

public final class StatisticsActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built from the view found under R.id.content, not a view itself.
   */
  @NonNull
  public final ContentMainBinding content;

  @NonNull
  public final AppBarLayout lAppBar;

  @NonNull
  public final LinearLayout lBottomBar;

  @NonNull
  public final Toolbar toolbar;

  private StatisticsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentMainBinding content, @NonNull AppBarLayout lAppBar,
      @NonNull LinearLayout lBottomBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.lAppBar = lAppBar;
    this.lBottomBar = lBottomBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.statistics_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticsActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.content;
      // Looked up as a plain View because it is handed to ContentMainBinding.bind rather than
      // stored. That nested bind runs before lAppBar is searched, so anything it rejects surfaces
      // before the remaining lookups here.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      ContentMainBinding binding_content = ContentMainBinding.bind(content);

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

      id = R.id.toolbar;
      // The field type is the AndroidX Toolbar, so a view of another Toolbar class with this ID
      // fails the assignment with a ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The nested binding is stored in place of the raw content view.
      return new StatisticsActivityBinding((RelativeLayout) rootView, binding_content, lAppBar,
          lBottomBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
