/*
 * Binds R.layout.activity_round_diary_write, a RelativeLayout root whose descendants include a
 * LinearLayout with ID content, the app's EditTextEx under mEtextMemo, a RecyclerView and a
 * Toolbar. inflate builds the tree and hands the root to bind, which checks the four IDs in that
 * order and either constructs the object or throws NullPointerException naming the first missing
 * one.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.EditTextEx;

public final class ActivityRoundDiaryWriteBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as LinearLayout for this layout; a view under ID content of another type makes bind
     * fail with ClassCastException.
     */
    @NonNull
    public final LinearLayout content;

    /**
     * Declared as the app's EditTextEx, so the layout must use that class under mEtextMemo for the
     * lookup's cast to succeed.
     */
    @NonNull
    public final EditTextEx mEtextMemo;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    private ActivityRoundDiaryWriteBinding(
        @NonNull RelativeLayout rootView,
        @NonNull LinearLayout content,
        @NonNull EditTextEx mEtextMemo,
        @NonNull RecyclerView recyclerView,
        @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.content = content;
        this.mEtextMemo = mEtextMemo;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRoundDiaryWriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only sets the root's layout parameters at inflation; attaching is
     * done here and calls addView, so parent must be non-null if attachToParent is true.
     */
    @NonNull
    public static ActivityRoundDiaryWriteBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_round_diary_write, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For example, with content present but mEtextMemo missing, the block breaks at the second
     * lookup and the message names mEtextMemo; recyclerView and toolbar are never looked up.
     */
    @NonNull
    public static ActivityRoundDiaryWriteBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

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

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // All four lookups succeeded; the root must be a RelativeLayout for this cast.
            return new ActivityRoundDiaryWriteBinding((RelativeLayout) rootView, content, mEtextMemo,
                recyclerView, toolbar);
        }
        // Reached only after a break, so id holds the ID of the failed lookup, and getResourceName
        // gives its readable form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
