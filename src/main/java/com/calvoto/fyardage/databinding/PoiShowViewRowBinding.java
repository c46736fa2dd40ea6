/*
 * Gives typed access to the one TextViewEx in the poi_show_view_row layout, whose root must be a
 * LinearLayout. The inflate overloads and a direct call to bind all produce the same result. That
 * result is either a binding holding a non-null tvPoiShowViewRow, or a NullPointerException that
 * names the missing id.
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

public final class PoiShowViewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewEx tvPoiShowViewRow;

  private PoiShowViewRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewEx tvPoiShowViewRow) {
    this.rootView = rootView;
    this.tvPoiShowViewRow = tvPoiShowViewRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiShowViewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiShowViewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, then added by hand if requested, so that bind sees the row's own
    // root. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.poi_show_view_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiShowViewRowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the single failed lookup jump to the shared throw, with id still
    // holding R.id.tv_poi_show_view_row.
    missingId: {
      id = R.id.tv_poi_show_view_row;
      // If the view under this id is not a TextViewEx, the assignment throws ClassCastException
      // instead of reporting a missing view.
      TextViewEx tvPoiShowViewRow = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiShowViewRow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with any other root type fails here.
      return new PoiShowViewRowBinding((LinearLayout) rootView, tvPoiShowViewRow);
    }
    // The resource name, not the raw integer, goes into the message, so the failing id is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
