/*
 * Wraps the view_normevel layout. bind finds a child with id distanceView and binds it in turn
 * with ViewOverlayDistanceBinding, nesting one binding inside the other. It then looks up mapView
 * and casts the root to NormevelView. A missing id throws before any object is built, and the
 * nested binding is built before mapView is checked.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.normevel.subview.NormevelView;

/**
 * Binds view_normevel. The root must be a NormevelView that holds a distanceView and a mapView, and
 * every field is non-null once bind returns.
 */
public final class ViewNormevelBinding implements ViewBinding {
  @NonNull
  private final NormevelView rootView;

  /**
   * Holds the nested binding object rather than the view itself; the overlay's own views are
   * reached through it.
   */
  @NonNull
  public final ViewOverlayDistanceBinding distanceView;

  @NonNull
  public final ImageView mapView;

  private ViewNormevelBinding(@NonNull NormevelView rootView,
      @NonNull ViewOverlayDistanceBinding distanceView, @NonNull ImageView mapView) {
    this.rootView = rootView;
    this.distanceView = distanceView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public NormevelView getRoot() {
    // Typed as NormevelView, so callers can use that class's methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static ViewNormevelBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNormevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.view_normevel, parent, false);
    // attachToParent true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNormevelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.distanceView;
      // Found as a plain View because only its id is checked here; its inner views are checked by
      // the nested bind.
      View distanceView = ViewBindings.findChildViewById(rootView, id);
      if (distanceView == null) {
        break missingId;
      }
      // Runs before mapView is looked up. Anything this call throws is not caught here and passes
      // straight to the caller.
      ViewOverlayDistanceBinding binding_distanceView = ViewOverlayDistanceBinding.bind(distanceView);

      id = R.id.mapView;
      ImageView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NormevelView.
      return new ViewNormevelBinding((NormevelView) rootView, binding_distanceView, mapView);
    }
    // id holds distanceView or mapView, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
