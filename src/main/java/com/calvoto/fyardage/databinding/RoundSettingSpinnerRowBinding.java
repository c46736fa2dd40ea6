/*
 * Binds round_setting_spinner_row, whose whole layout is a single TextViewEx, so bind needs no
 * child lookups and only wraps the root after a null check.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

/**
 * @noinspection ALL
 */
public final class RoundSettingSpinnerRowBinding implements ViewBinding {
    @NonNull
    private final TextViewEx rootView;

    private RoundSettingSpinnerRowBinding(@NonNull TextViewEx rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextViewEx getRoot() {
        // There are no public fields, so getRoot is the only way to reach the row's view.
        return rootView;
    }

    @NonNull
    public static RoundSettingSpinnerRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoundSettingSpinnerRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.round_setting_spinner_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundSettingSpinnerRowBinding bind(@NonNull View rootView) {
        // With no child ids to search, the only failure bind reports itself is a null root; a root
        // of another type fails at the cast below instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RoundSettingSpinnerRowBinding((TextViewEx) rootView);
    }
}
