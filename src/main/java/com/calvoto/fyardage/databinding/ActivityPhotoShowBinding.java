/*
 * Binds R.layout.activity_photo_show, a RelativeLayout root holding an ImageButton with ID
 * btnPhotoScoreDelete and an ImageView with ID ivPhotoScore. The inflate methods create the tree
 * and call bind, which finds both views below the root, throws NullPointerException naming the
 * first one missing, and otherwise stores them with the root in final fields.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;

public final class ActivityPhotoShowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton btnPhotoScoreDelete;

    @NonNull
    public final ImageView ivPhotoScore;

    private ActivityPhotoShowBinding(
        @NonNull RelativeLayout rootView,
        @NonNull ImageButton btnPhotoScoreDelete,
        @NonNull ImageView ivPhotoScore) {
        this.rootView = rootView;
        this.btnPhotoScoreDelete = btnPhotoScoreDelete;
        this.ivPhotoScore = ivPhotoScore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root is inflated without container layout parameters and left
     * unattached.
     */
    @NonNull
    public static ActivityPhotoShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always runs with attach false so the returned view is the layout's own root; when
     * attachToParent is true it is added to parent, which then must be non-null.
     */
    @NonNull
    public static ActivityPhotoShowBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_photo_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The ImageButton is looked up first, so if both IDs are missing the message names
     * btnPhotoScoreDelete.
     */
    @NonNull
    public static ActivityPhotoShowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnPhotoScoreDelete;
            ImageButton btnPhotoScoreDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnPhotoScoreDelete == null) {
                break missingId;
            }

            id = R.id.ivPhotoScore;
            ImageView ivPhotoScore = ViewBindings.findChildViewById(rootView, id);
            if (ivPhotoScore == null) {
                break missingId;
            }

            // Both lookups succeeded here; the root must be a RelativeLayout for the cast to pass.
            return new ActivityPhotoShowBinding((RelativeLayout) rootView, btnPhotoScoreDelete,
                ivPhotoScore);
        }
        // Only a break reaches this point, so id names the lookup that found nothing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
