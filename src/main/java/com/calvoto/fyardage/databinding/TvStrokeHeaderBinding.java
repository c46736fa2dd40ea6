/*
 * Binds tv_stroke_header, a layout made of a single TextViewEx with no children, so the binding
 * holds only the root and exposes it through getRoot.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class TvStrokeHeaderBinding implements ViewBinding {
  @NonNull
  private final TextViewEx rootView;

  private TvStrokeHeaderBinding(@NonNull TextViewEx rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextViewEx getRoot() {
    return rootView;
  }

  @NonNull
  public static TvStrokeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvStrokeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tv_stroke_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvStrokeHeaderBinding bind(@NonNull View rootView) {
    // This check is explicit because there is no child lookup that could fail. Casting null
    // succeeds, so without this check a null root would be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // A root that is not a TextViewEx fails with a ClassCastException.
    return new TvStrokeHeaderBinding((TextViewEx) rootView);
  }
}
