/*
 * Binds the marker login account selection layout, whose only required child is a ViewStub, to a
 * typed field next to its LinearLayout root. inflate builds the tree and passes it to bind. bind
 * throws a NullPointerException naming the ID if the stub is missing.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;

public final class FragmentMarkerLoginAccountSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the stub itself. Once the stub is inflated it removes itself from the hierarchy, so the
   * inflated content must be taken from the return value of its inflate call, not from this field.
   */
  @NonNull
  public final ViewStub viewAccountSelector;

  private FragmentMarkerLoginAccountSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub viewAccountSelector) {
    this.rootView = rootView;
    this.viewAccountSelector = viewAccountSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarkerLoginAccountSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarkerLoginAccountSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_marker_login_account_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarkerLoginAccountSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewAccountSelector;
      ViewStub viewAccountSelector = ViewBindings.findChildViewById(rootView, id);
      if (viewAccountSelector == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a LinearLayout.
      return new FragmentMarkerLoginAccountSelectBinding((LinearLayout) rootView,
          viewAccountSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
