/*
 * Binds R.layout.activity_photo_scoring_info, whose LinearLayout root must contain a Toolbar with
 * ID toolbar and a WebView with ID webView. inflate builds the tree and bind checks both IDs, in
 * that order, before constructing the object; a missing one raises NullPointerException with its
 * resource name.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;

public final class ActivityPhotoScoringInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView webView;

    private ActivityPhotoScoringInfoBinding(
        @NonNull LinearLayout rootView,
        @NonNull Toolbar toolbar,
        @NonNull WebView webView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoScoringInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent passed to the inflater only supplies layout parameters; attaching is done here by
     * hand and needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static ActivityPhotoScoringInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_photo_scoring_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If both views are absent, the message names toolbar, because its lookup runs first and
     * breaks out before webView is tried.
     */
    @NonNull
    public static ActivityPhotoScoringInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ActivityPhotoScoringInfoBinding((LinearLayout) rootView, toolbar, webView);
        }
        // id still holds the ID whose lookup returned null, since nothing reassigns it after the
        // break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
