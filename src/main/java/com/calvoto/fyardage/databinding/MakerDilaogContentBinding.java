/*
 * Binds the maker_dilaog_content layout, which has one required descendant, the TextViewEx under
 * tv_marker_id. inflate builds the tree and passes its root to bind. bind looks up that view and
 * either builds the binding or, if it is absent, throws a NullPointerException naming the id. The
 * root must be a LinearLayout for the cast to succeed.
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

public final class MakerDilaogContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewEx tvMarkerId;

  private MakerDilaogContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewEx tvMarkerId) {
    this.rootView = rootView;
    this.tvMarkerId = tvMarkerId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakerDilaogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakerDilaogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.maker_dilaog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakerDilaogContentBinding bind(@NonNull View rootView) {
    // id is held outside the labeled block so that, after the break, it still names tv_marker_id
    // for the message.
    int id;
    missingId: {
      id = R.id.tv_marker_id;
      TextViewEx tvMarkerId = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerId == null) {
        break missingId;
      }

      // Reached only when the lookup found a view; a root of another class throws
      // ClassCastException here.
      return new MakerDilaogContentBinding((LinearLayout) rootView, tvMarkerId);
    }
    // Resolves the failing id to its resource name so the exception points at the layout entry
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
