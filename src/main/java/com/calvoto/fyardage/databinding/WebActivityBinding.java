/*
 * Binds the web_activity layout, which has a back button container, a top bar and a WebView, to
 * typed fields. inflate creates the tree and passes its root to bind. bind finds the three
 * children in turn, throws on the first one missing, and otherwise wraps them with the
 * RelativeLayout root.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;

/**
 * All three child fields and the root are final and non-null once an instance exists.
 */
public final class WebActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnTopBack;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final WebView webView;

  private WebActivityBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnTopBack,
      @NonNull RelativeLayout layoutTop, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnTopBack = btnTopBack;
    this.layoutTop = layoutTop;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached; the caller sets it as content or adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.web_activity, parent, false);
    // addView needs a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups use the underscore ids from the layout, such as btn_top_back, while the fields
      // use camel-case names.
      id = R.id.btn_top_back;
      LinearLayout btnTopBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBack == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when btnTopBack, layoutTop and webView were all found; the root must be a
      // RelativeLayout or the cast throws.
      return new WebActivityBinding((RelativeLayout) rootView, btnTopBack, layoutTop, webView);
    }
    // id still holds the failed lookup's id here, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
