/*
 * Binds round_setting_fragment, a RelativeLayout screen with two action buttons, two course-name
 * labels, a status icon and text, a connection container and five spinners. The two inflate
 * overloads only build the tree; bind does the real work, resolving twelve children one after
 * another and handing them, with the root, to the private constructor. Callers then read the
 * spinners and labels straight from the public fields. Every field is final, so an instance keeps
 * pointing at the same views it was bound to.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

/**
 * @noinspection ALL
 */
public final class RoundSettingFragmentBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot; it is typed as RelativeLayout because bind casts
     * the inflated root to that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextViewEx btnRoundPreview;

    @NonNull
    public final TextViewEx btnRoundStart;

    @NonNull
    public final TextViewEx ccName;

    @NonNull
    public final TextViewEx ccNameEng;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final LinearLayout lLayoutGBConnect;

    @NonNull
    public final Spinner spinnerDistanceTarget;

    @NonNull
    public final Spinner spinnerDistanceUnit;

    @NonNull
    public final Spinner spinnerInCourse;

    @NonNull
    public final Spinner spinnerOutCourse;

    @NonNull
    public final Spinner spinnerScoreMode;

    @NonNull
    public final TextViewEx tvStatus;

    /**
     * Private, so bind is the only path that creates an instance, and it receives views that have
     * already passed their null checks.
     */
    private RoundSettingFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull TextViewEx btnRoundPreview, @NonNull TextViewEx btnRoundStart,
            @NonNull TextViewEx ccName, @NonNull TextViewEx ccNameEng, @NonNull ImageView ivStatus,
            @NonNull LinearLayout lLayoutGBConnect, @NonNull Spinner spinnerDistanceTarget,
            @NonNull Spinner spinnerDistanceUnit, @NonNull Spinner spinnerInCourse,
            @NonNull Spinner spinnerOutCourse, @NonNull Spinner spinnerScoreMode,
            @NonNull TextViewEx tvStatus) {
        this.rootView = rootView;
        this.btnRoundPreview = btnRoundPreview;
        this.btnRoundStart = btnRoundStart;
        this.ccName = ccName;
        this.ccNameEng = ccNameEng;
        this.ivStatus = ivStatus;
        this.lLayoutGBConnect = lLayoutGBConnect;
        this.spinnerDistanceTarget = spinnerDistanceTarget;
        this.spinnerDistanceUnit = spinnerDistanceUnit;
        this.spinnerInCourse = spinnerInCourse;
        this.spinnerOutCourse = spinnerOutCourse;
        this.spinnerScoreMode = spinnerScoreMode;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent, so the root's layout attributes from XML are not
        // turned into layout params and the root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoundSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.round_setting_fragment, parent, false);
        // Attaching only after inflation keeps the returned root as the layout's own
        // RelativeLayout instead of the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundSettingFragmentBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order and stop at the first absence; a layout missing both ccName
        // and tvStatus reports ccName, since it is checked first.
        int id;
        missingId: {
            id = R.id.btn_round_preview;
            TextViewEx btnRoundPreview = ViewBindings.findChildViewById(rootView, id);
            if (btnRoundPreview == null) {
                break missingId;
            }

            id = R.id.btn_round_start;
            TextViewEx btnRoundStart = ViewBindings.findChildViewById(rootView, id);
            if (btnRoundStart == null) {
                break missingId;
            }

            id = R.id.ccName;
            TextViewEx ccName = ViewBindings.findChildViewById(rootView, id);
            if (ccName == null) {
                break missingId;
            }

            id = R.id.ccNameEng;
            TextViewEx ccNameEng = ViewBindings.findChildViewById(rootView, id);
            if (ccNameEng == null) {
                break missingId;
            }

            id = R.id.ivStatus;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.lLayoutGBConnect;
            LinearLayout lLayoutGBConnect = ViewBindings.findChildViewById(rootView, id);
            if (lLayoutGBConnect == null) {
                break missingId;
            }

            // The five spinners come after the labels and the icon; if spinner_distance_unit alone
            // is absent, the six earlier views and spinner_distance_target have already been
            // found, and the error names spinner_distance_unit.
            id = R.id.spinner_distance_target;
            Spinner spinnerDistanceTarget = ViewBindings.findChildViewById(rootView, id);
            if (spinnerDistanceTarget == null) {
                break missingId;
            }

            id = R.id.spinner_distance_unit;
            Spinner spinnerDistanceUnit = ViewBindings.findChildViewById(rootView, id);
            if (spinnerDistanceUnit == null) {
                break missingId;
            }

            id = R.id.spinner_in_course;
            Spinner spinnerInCourse = ViewBindings.findChildViewById(rootView, id);
            if (spinnerInCourse == null) {
                break missingId;
            }

            id = R.id.spinner_out_course;
            Spinner spinnerOutCourse = ViewBindings.findChildViewById(rootView, id);
            if (spinnerOutCourse == null) {
                break missingId;
            }

            id = R.id.spinner_score_mode;
            Spinner spinnerScoreMode = ViewBindings.findChildViewById(rootView, id);
            if (spinnerScoreMode == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextViewEx tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // The root cast happens only after all twelve lookups succeed, so a missing child is
            // reported before any type mismatch of the root.
            return new RoundSettingFragmentBinding((RelativeLayout) rootView, btnRoundPreview,
                    btnRoundStart, ccName, ccNameEng, ivStatus, lLayoutGBConnect,
                    spinnerDistanceTarget, spinnerDistanceUnit, spinnerInCourse, spinnerOutCourse,
                    spinnerScoreMode, tvStatus);
        }
        // The exception is a NullPointerException whose message is the fixed prefix followed by
        // the package-qualified id name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
