/*
 * Binds the activity_banner layout and exposes its LinearLayout root, a banner ImageView and two
 * TextViewEx children. inflate builds the tree and hands it to bind, which checks the three
 * children in a fixed order. It returns a binding only if all three exist; otherwise it throws a
 * NullPointerException carrying the first missing view's resource name. The root is exposed twice,
 * as getRoot and as bannerBackground, so both refer to the same view.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class ActivityBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerBackground;

  @NonNull
  public final ImageView imgviewBanner;

  @NonNull
  public final TextViewEx tvCloseBanner;

  @NonNull
  public final TextViewEx tvNoMoreShowBanner;

  private ActivityBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerBackground, @NonNull ImageView imgviewBanner,
      @NonNull TextViewEx tvCloseBanner, @NonNull TextViewEx tvNoMoreShowBanner) {
    this.rootView = rootView;
    this.bannerBackground = bannerBackground;
    this.imgviewBanner = imgviewBanner;
    this.tvCloseBanner = tvCloseBanner;
    this.tvNoMoreShowBanner = tvNoMoreShowBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the result is unattached and its root layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here and done by addView below; a null parent with attachToParent true
    // would fail at that call.
    View root = inflater.inflate(R.layout.activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the child that is absent.
    missingId: {
      // The root layout itself serves as the banner background.
      LinearLayout bannerBackground = (LinearLayout) rootView;

      id = R.id.imgview_banner;
      ImageView imgviewBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgviewBanner == null) {
        break missingId;
      }

      id = R.id.tv_close_banner;
      TextViewEx tvCloseBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseBanner == null) {
        break missingId;
      }

      id = R.id.tv_no_more_show_banner;
      TextViewEx tvNoMoreShowBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMoreShowBanner == null) {
        break missingId;
      }

      // rootView and bannerBackground get the same object, so changes through either field affect
      // one view. A root that is not a LinearLayout fails this cast.
      return new ActivityBannerBinding((LinearLayout) rootView, bannerBackground, imgviewBanner,
          tvCloseBanner, tvNoMoreShowBanner);
    }
    // Only reached via break; builds a message of the form "Missing required view with ID:
    // package:id/name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
