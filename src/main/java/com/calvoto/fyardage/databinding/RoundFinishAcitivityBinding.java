/*
 * Binds the round_finish_acitivity layout, whose root is a CoordinatorLayout holding an app bar, a
 * linear container and a toolbar. inflate builds the tree and passes it to bind, which resolves
 * each child by id and keeps it in a public field for the screen that owns the layout. The root is
 * exposed twice, through getRoot and through mainContent, and both refer to the same view object.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * @noinspection ALL
 */
public final class RoundFinishAcitivityBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final LinearLayout layoutAppbarParent;

    @NonNull
    public final CoordinatorLayout mainContent;

    @NonNull
    public final Toolbar toolbar;

    private RoundFinishAcitivityBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull LinearLayout layoutAppbarParent,
            @NonNull CoordinatorLayout mainContent, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.layoutAppbarParent = layoutAppbarParent;
        this.mainContent = mainContent;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundFinishAcitivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoundFinishAcitivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding afterwards means bind always receives the
        // layout's own root, not the parent, so the CoordinatorLayout cast in bind holds.
        View root = inflater.inflate(R.layout.round_finish_acitivity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundFinishAcitivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.layout_appbar_parent;
            LinearLayout layoutAppbarParent = ViewBindings.findChildViewById(rootView, id);
            if (layoutAppbarParent == null) {
                break missingId;
            }

            // mainContent is the root itself, so it is taken by a cast rather than a lookup;
            // findChildViewById searches only the root's children and would never return the root.
            CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new RoundFinishAcitivityBinding((CoordinatorLayout) rootView, appbar,
                    layoutAppbarParent, mainContent, toolbar);
        }
        // Reached only through a break, with id naming the first absent view in lookup order; for
        // example, a missing toolbar after appbar and layout_appbar_parent were found puts the
        // toolbar's resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
