/*
 * Binds round_finish_content, a LinearLayout holding a parallax header image, a gradient
 * container, a custom scroll view, course-name, date and score labels, end, delete and problem
 * buttons, and two score rows for the in and out courses. bind resolves the fourteen children in
 * order. For the two score rows it finds the view and then hands it to
 * FinishedGridScoreBinding.bind, storing the nested binding rather than the raw view. Callers
 * therefore reach a row's inner views through viewInCourseRow and viewOutCourseRow, and any id
 * missing from this layout stops binding with an exception.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.ParallaxImageView;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.calvoto.fyardage.view.score.view.PCustomScrollView;

/**
 * @noinspection ALL
 */
public final class RoundFinishContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnProblem;

    @NonNull
    public final TextViewEx btnRoundDel;

    @NonNull
    public final TextViewEx btnRoundEnd;

    /**
     * Typed as ParallaxImageView, so the layout must declare that class, or a subclass of it, at
     * this id; a plain ImageView there would fail the assignment in bind.
     */
    @NonNull
    public final ParallaxImageView imgviewFinishHeader;

    @NonNull
    public final PCustomScrollView scrollviewFinish;

    @NonNull
    public final TextViewEx tvFinishedCourseName;

    @NonNull
    public final TextViewEx tvFinishedCourseNameLocal;

    @NonNull
    public final TextViewEx tvFinishedDateTime;

    @NonNull
    public final TextViewEx tvFinishedScore;

    @NonNull
    public final RelativeLayout viewFinishHeaderParent;

    /**
     * Declared as a plain View because bind only needs to find it, so a view of any class at
     * view_finish_margin_bottom satisfies the lookup.
     */
    @NonNull
    public final View viewFinishMarginBottom;

    @NonNull
    public final LinearLayout viewHeaderGradient;

    /**
     * Holds the nested binding built from the view_in_course_row view, so the row's inner views
     * are reached through this object rather than by new lookups.
     */
    @NonNull
    public final FinishedGridScoreBinding viewInCourseRow;

    @NonNull
    public final FinishedGridScoreBinding viewOutCourseRow;

    /**
     * Private; bind is its only caller and passes each view after its null check, including the
     * two nested row bindings.
     */
    private RoundFinishContentBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnProblem, @NonNull TextViewEx btnRoundDel,
            @NonNull TextViewEx btnRoundEnd, @NonNull ParallaxImageView imgviewFinishHeader,
            @NonNull PCustomScrollView scrollviewFinish,
            @NonNull TextViewEx tvFinishedCourseName,
            @NonNull TextViewEx tvFinishedCourseNameLocal,
            @NonNull TextViewEx tvFinishedDateTime, @NonNull TextViewEx tvFinishedScore,
            @NonNull RelativeLayout viewFinishHeaderParent, @NonNull View viewFinishMarginBottom,
            @NonNull LinearLayout viewHeaderGradient,
            @NonNull FinishedGridScoreBinding viewInCourseRow,
            @NonNull FinishedGridScoreBinding viewOutCourseRow) {
        this.rootView = rootView;
        this.btnProblem = btnProblem;
        this.btnRoundDel = btnRoundDel;
        this.btnRoundEnd = btnRoundEnd;
        this.imgviewFinishHeader = imgviewFinishHeader;
        this.scrollviewFinish = scrollviewFinish;
        this.tvFinishedCourseName = tvFinishedCourseName;
        this.tvFinishedCourseNameLocal = tvFinishedCourseNameLocal;
        this.tvFinishedDateTime = tvFinishedDateTime;
        this.tvFinishedScore = tvFinishedScore;
        this.viewFinishHeaderParent = viewFinishHeaderParent;
        this.viewFinishMarginBottom = viewFinishMarginBottom;
        this.viewHeaderGradient = viewHeaderGradient;
        this.viewInCourseRow = viewInCourseRow;
        this.viewOutCourseRow = viewOutCourseRow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundFinishContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoundFinishContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent lends layout params to the inflated root without attaching it, so the
        // returned view is always this layout's LinearLayout.
        View root = inflater.inflate(R.layout.round_finish_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundFinishContentBinding bind(@NonNull View rootView) {
        int id;
        // Fourteen lookups share one labeled block, and whichever first returns null breaks out
        // with id still set to its resource id.
        missingId: {
            id = R.id.btn_problem;
            LinearLayout btnProblem = ViewBindings.findChildViewById(rootView, id);
            if (btnProblem == null) {
                break missingId;
            }

            id = R.id.btn_round_del;
            TextViewEx btnRoundDel = ViewBindings.findChildViewById(rootView, id);
            if (btnRoundDel == null) {
                break missingId;
            }

            id = R.id.btn_round_end;
            TextViewEx btnRoundEnd = ViewBindings.findChildViewById(rootView, id);
            if (btnRoundEnd == null) {
                break missingId;
            }

            id = R.id.imgview_finish_header;
            ParallaxImageView imgviewFinishHeader = ViewBindings.findChildViewById(rootView, id);
            if (imgviewFinishHeader == null) {
                break missingId;
            }

            id = R.id.scrollview_finish;
            PCustomScrollView scrollviewFinish = ViewBindings.findChildViewById(rootView, id);
            if (scrollviewFinish == null) {
                break missingId;
            }

            id = R.id.tv_finished_course_name;
            TextViewEx tvFinishedCourseName = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishedCourseName == null) {
                break missingId;
            }

            id = R.id.tv_finished_course_name_local;
            TextViewEx tvFinishedCourseNameLocal = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishedCourseNameLocal == null) {
                break missingId;
            }

            id = R.id.tv_finished_date_time;
            TextViewEx tvFinishedDateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishedDateTime == null) {
                break missingId;
            }

            id = R.id.tv_finished_score;
            TextViewEx tvFinishedScore = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishedScore == null) {
                break missingId;
            }

            id = R.id.view_finish_header_parent;
            RelativeLayout viewFinishHeaderParent = ViewBindings.findChildViewById(rootView, id);
            if (viewFinishHeaderParent == null) {
                break missingId;
            }

            id = R.id.view_finish_margin_bottom;
            View viewFinishMarginBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewFinishMarginBottom == null) {
                break missingId;
            }

            id = R.id.view_header_gradient;
            LinearLayout viewHeaderGradient = ViewBindings.findChildViewById(rootView, id);
            if (viewHeaderGradient == null) {
                break missingId;
            }

            // The score rows are first looked up as a plain View, so the null check can send a
            // missing row to the shared error before any nested bind runs.
            id = R.id.view_in_course_row;
            View viewInCourseRow = ViewBindings.findChildViewById(rootView, id);
            if (viewInCourseRow == null) {
                break missingId;
            }
            // Delegates to FinishedGridScoreBinding.bind with the row view as its root; any
            // exception raised there propagates out of this bind unchanged, and the out-course row
            // is then never looked up.
            FinishedGridScoreBinding binding_viewInCourseRow = FinishedGridScoreBinding.bind(viewInCourseRow);

            id = R.id.view_out_course_row;
            View viewOutCourseRow = ViewBindings.findChildViewById(rootView, id);
            if (viewOutCourseRow == null) {
                break missingId;
            }
            // Same step for the out-course row; both rows use one binding class, so the same child
            // ids are searched inside each row.
            FinishedGridScoreBinding binding_viewOutCourseRow = FinishedGridScoreBinding.bind(viewOutCourseRow);

            return new RoundFinishContentBinding((LinearLayout) rootView, btnProblem, btnRoundDel,
                    btnRoundEnd, imgviewFinishHeader, scrollviewFinish, tvFinishedCourseName,
                    tvFinishedCourseNameLocal, tvFinishedDateTime, tvFinishedScore,
                    viewFinishHeaderParent, viewFinishMarginBottom, viewHeaderGradient,
                    binding_viewInCourseRow, binding_viewOutCourseRow);
        }
        // Reached only after a break; for example, if view_header_gradient is missing, the first
        // eleven lookups have passed and the message names view_header_gradient.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
