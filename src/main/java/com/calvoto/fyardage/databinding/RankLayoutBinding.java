/*
 * Wraps the root LinearLayout of the rank_layout layout and binds no child views. Both inflate
 * overloads go through bind, which checks the root for null and casts it.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvoto.fyardage.R;

public final class RankLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RankLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout root. attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.rank_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is what rejects a null root. A root of another
    // type fails at the cast on the next statement.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RankLayoutBinding((LinearLayout) rootView);
  }
}
