/*
 * Gives typed access to the single ListView in the poi_show_view layout, whose root must be a
 * LinearLayout. Both inflate overloads end in bind. bind finds the list by id and returns a
 * binding, or throws naming the missing id, so listviewPoi is never null on a built instance.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;

public final class PoiShowViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listviewPoi;

  private PoiShowViewBinding(@NonNull LinearLayout rootView, @NonNull ListView listviewPoi) {
    this.rootView = rootView;
    this.listviewPoi = listviewPoi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiShowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that bind receives the inflated root, not the parent. The
    // parent only provides layout params, and attachToParent true with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.poi_show_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiShowViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the search, so a break carries the id of the view that was not found on to
    // the throw below.
    missingId: {
      id = R.id.listview_poi;
      ListView listviewPoi = ViewBindings.findChildViewById(rootView, id);
      if (listviewPoi == null) {
        break missingId;
      }

      // ClassCastException if the layout's root is not a LinearLayout.
      return new PoiShowViewBinding((LinearLayout) rootView, listviewPoi);
    }
    // The numeric id is turned into its full resource name so that the message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
