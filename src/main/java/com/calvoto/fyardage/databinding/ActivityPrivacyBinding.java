/*
 * Binds R.layout.activity_privacy, whose LinearLayout root must contain a LinearLayout with ID
 * btnClose. inflate builds the tree and bind makes the single lookup, throwing
 * NullPointerException with the resource name when it is absent.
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

public final class ActivityPrivacyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnClose;

    private ActivityPrivacyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnClose) {
        this.rootView = rootView;
        this.btnClose = btnClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout parameters during inflation; attaching happens here and needs
     * parent non-null when attachToParent is true.
     */
    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With one required view, the only failures are a missing btnClose, giving the
     * NullPointerException below, or a non-LinearLayout root, giving ClassCastException at the
     * cast.
     */
    @NonNull
    public static ActivityPrivacyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnClose;
            LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            return new ActivityPrivacyBinding((LinearLayout) rootView, btnClose);
        }
        // id can only be R.id.btnClose here, since that is the single lookup that can break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
