/*
 * Binds tutorial_fragment: a CoordinatorLayout root holding one ImageView. inflate builds the tree
 * and passes it to bind, which looks up imgview_tutorial. If that view is missing, bind throws a
 * NullPointerException naming the ID; otherwise it wraps the root and the image.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;

public final class TutorialFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imgviewTutorial;

  private TutorialFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imgviewTutorial) {
    this.rootView = rootView;
    this.imgviewTutorial = imgviewTutorial;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for the root's layout parameters. Attachment happens afterwards with
   * addView, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static TutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutorial_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imgview_tutorial;
      ImageView imgviewTutorial = ViewBindings.findChildViewById(rootView, id);
      if (imgviewTutorial == null) {
        break missingId;
      }

      // The root is cast to the AndroidX CoordinatorLayout only after the image is found, so a
      // root of another type surfaces here as a ClassCastException.
      return new TutorialFragmentBinding((CoordinatorLayout) rootView, imgviewTutorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
