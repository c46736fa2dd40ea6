/*
 * Binds the custom_add_player_view layout: a RelativeLayout root with a search ImageButton, a
 * delete ImageButton and an EditTextEx input. The inflate methods build the layout and delegate to
 * bind. Bind looks up the three children in turn and constructs the binding only if none is
 * missing; otherwise it throws with the resource name of the first absent id.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.EditTextEx;

public final class CustomAddPlayerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final ImageButton btnSearchDelete;

  @NonNull
  public final EditTextEx etextSearch;

  private CustomAddPlayerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnSearch, @NonNull ImageButton btnSearchDelete,
      @NonNull EditTextEx etextSearch) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnSearchDelete = btnSearchDelete;
    this.etextSearch = etextSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAddPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAddPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attaching is done manually afterwards.
    View root = inflater.inflate(R.layout.custom_add_player_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAddPlayerViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The search order is btn_search, btn_search_delete, etext_search, so the error reports the
    // earliest missing one in that order.
    missingId: {
      id = R.id.btn_search;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_search_delete;
      ImageButton btnSearchDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchDelete == null) {
        break missingId;
      }

      id = R.id.etext_search;
      EditTextEx etextSearch = ViewBindings.findChildViewById(rootView, id);
      if (etextSearch == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new CustomAddPlayerViewBinding((RelativeLayout) rootView, btnSearch, btnSearchDelete,
          etextSearch);
    }
    // Converts the int id held by id into a readable name such as
    // com.calvoto.fyardage:id/etext_search for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
