/*
 * Binds the custom_search_view layout: a RelativeLayout root with two ImageButtons and an
 * EditTextEx. It has the same fields and lookup order as CustomAddPlayerViewBinding but inflates a
 * different layout. Bind resolves all three children before constructing the binding. The first
 * one that cannot be found ends the search with an exception carrying its resource name.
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

public final class CustomSearchViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final ImageButton btnSearchDelete;

  @NonNull
  public final EditTextEx etextSearch;

  private CustomSearchViewBinding(@NonNull RelativeLayout rootView,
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
  public static CustomSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false; the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always given to the inflater; attaching, when requested, happens in the next step.
    View root = inflater.inflate(R.layout.custom_search_view, parent, false);
    if (attachToParent) {
      // Callers passing true must supply a non-null parent, or addView fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSearchViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The three lookups run in the order btn_search, btn_search_delete, etext_search, and any
    // absent one skips the rest.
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

      // Only a RelativeLayout root passes this cast.
      return new CustomSearchViewBinding((RelativeLayout) rootView, btnSearch, btnSearchDelete,
          etextSearch);
    }
    // The message uses the resource name of the id that failed, for example
    // com.calvoto.fyardage:id/btn_search_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
