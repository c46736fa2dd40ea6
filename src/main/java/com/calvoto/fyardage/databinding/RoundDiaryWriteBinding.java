/*
 * Wraps the round_diary_write layout so callers reach its memo field and list through typed fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands it to bind,
 * which finds each required child once, in a fixed order, and stores it. getRoot returns the outer
 * LinearLayout. A missing child stops construction with an exception naming that id, so no binding
 * is ever created with only some of its views.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.EditTextEx;

/**
 * @noinspection ALL
 */
public final class RoundDiaryWriteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditTextEx mEtextMemo;

    @NonNull
    public final RecyclerView recyclerView;

    private RoundDiaryWriteBinding(@NonNull LinearLayout rootView,
            @NonNull EditTextEx mEtextMemo, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.mEtextMemo = mEtextMemo;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundDiaryWriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoundDiaryWriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, yet a non-null parent still
        // supplies fitting layout params; attachment happens only below, and only when asked for.
        View root = inflater.inflate(R.layout.round_diary_write, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundDiaryWriteBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump to one shared error path, with id still
        // holding the last id that was tried.
        missingId: {
            id = R.id.mEtextMemo;
            EditTextEx mEtextMemo = ViewBindings.findChildViewById(rootView, id);
            if (mEtextMemo == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new RoundDiaryWriteBinding((LinearLayout) rootView, mEtextMemo, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
