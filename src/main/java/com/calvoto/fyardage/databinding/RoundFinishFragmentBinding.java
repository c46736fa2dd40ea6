/*
 * Binds the round_finish_fragment layout, a LinearLayout root with a problem-button container and
 * two TextViewEx children for the round-end button and the club name. inflate creates the tree,
 * and bind looks up the three children in declaration order. A caller therefore gets every view at
 * once or an exception.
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
import com.calvoto.fyardage.view.main.subview.TextViewEx;

/**
 * @noinspection ALL
 */
public final class RoundFinishFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnProblem;

    @NonNull
    public final TextViewEx btnRoundEnd;

    @NonNull
    public final TextViewEx tvFinishClubName;

    private RoundFinishFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnProblem, @NonNull TextViewEx btnRoundEnd,
            @NonNull TextViewEx tvFinishClubName) {
        this.rootView = rootView;
        this.btnProblem = btnProblem;
        this.btnRoundEnd = btnRoundEnd;
        this.tvFinishClubName = tvFinishClubName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundFinishFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoundFinishFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // bind casts this root to LinearLayout only after all three lookups succeed, so a layout
        // lacking one of the ids fails with the missing-view message before any cast is tried.
        View root = inflater.inflate(R.layout.round_finish_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundFinishFragmentBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so the error path after it can still read the
        // id that failed.
        int id;
        missingId: {
            id = R.id.btn_problem;
            LinearLayout btnProblem = ViewBindings.findChildViewById(rootView, id);
            if (btnProblem == null) {
                break missingId;
            }

            id = R.id.btn_round_end;
            TextViewEx btnRoundEnd = ViewBindings.findChildViewById(rootView, id);
            if (btnRoundEnd == null) {
                break missingId;
            }

            id = R.id.tv_finish_club_name;
            TextViewEx tvFinishClubName = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishClubName == null) {
                break missingId;
            }

            return new RoundFinishFragmentBinding((LinearLayout) rootView, btnProblem, btnRoundEnd,
                    tvFinishClubName);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // shows the id's name rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
