/*
 * Binds the web_loading_dialog layout, an ImageView named for a loading progress image and a
 * TextViewEx label under a RelativeLayout root. inflate creates the view tree, and bind then
 * checks that both children exist before it builds the binding, throwing on the first one missing.
 * Callers read the two child fields and getRoot from the result.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

/**
 * Instances exist only with both children present, so callers can use the fields without null
 * checks.
 */
public final class WebLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgviewLoadingProgress;

  @NonNull
  public final TextViewEx tvLoading;

  /**
   * Private, so only bind can create an instance, after it has done its checks.
   */
  private WebLoadingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgviewLoadingProgress, @NonNull TextViewEx tvLoading) {
    this.rootView = rootView;
    this.imgviewLoadingProgress = imgviewLoadingProgress;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the view to place in a container, such as a dialog's content.
    return rootView;
  }

  @NonNull
  public static WebLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; this keeps the returned view the layout root, which bind casts
    // below.
    View root = inflater.inflate(R.layout.web_loading_dialog, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLoadingDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The image view is checked first, so if both views are missing the error names
      // imgview_loading_progress.
      id = R.id.imgview_loading_progress;
      ImageView imgviewLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgviewLoadingProgress == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextViewEx tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here, or the cast throws ClassCastException.
      return new WebLoadingDialogBinding((RelativeLayout) rootView, imgviewLoadingProgress,
          tvLoading);
    }
    // Resolves the missing id to its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
