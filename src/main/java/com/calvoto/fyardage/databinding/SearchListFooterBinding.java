/*
 * Inflates the search_list_footer layout, or binds to one already inflated, and holds its text
 * view and content layout under a LinearLayout root. Both inflate overloads delegate to bind. bind
 * requires both children before it creates an instance, and it throws NullPointerException naming
 * the first absent id.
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

public final class SearchListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewEx textView;

  @NonNull
  public final LinearLayout viewFooterContent;

  private SearchListFooterBinding(@NonNull LinearLayout rootView, @NonNull TextViewEx textView,
      @NonNull LinearLayout viewFooterContent) {
    this.rootView = rootView;
    this.textView = textView;
    this.viewFooterContent = viewFooterContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done by hand after inflation, so a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.search_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListFooterBinding bind(@NonNull View rootView) {
    int id;
    // textView is checked before view_footer_content, so when both are missing the message names
    // textView.
    missingId: {
      id = R.id.textView;
      TextViewEx textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view_footer_content;
      LinearLayout viewFooterContent = ViewBindings.findChildViewById(rootView, id);
      if (viewFooterContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException otherwise.
      return new SearchListFooterBinding((LinearLayout) rootView, textView, viewFooterContent);
    }
    // Reached only through a break, at which point id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
