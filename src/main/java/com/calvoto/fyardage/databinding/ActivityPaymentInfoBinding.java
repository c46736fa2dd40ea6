/*
 * Gives typed access to R.layout.activity_payment_info: a RelativeLayout root whose descendants
 * include a content RelativeLayout, an AppBarLayout, a ViewPager, a CourseTabLayout and a Toolbar.
 * The inflate methods build the tree and pass its root to bind, which checks the five IDs in turn
 * and either builds the object or throws naming the first ID it could not find.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.course.subview.CourseTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityPaymentInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final AppBarLayout lAppBar;

    /**
     * Found under the resource ID pager_select_payment_info, so a search in the layout needs the
     * underscored name rather than this field name.
     */
    @NonNull
    public final ViewPager pagerSelectPaymentInfo;

    /**
     * Found under tabs_payment_info and typed as the app's own CourseTabLayout, so a different
     * widget declared under that ID fails with ClassCastException in bind.
     */
    @NonNull
    public final CourseTabLayout tabsPaymentInfo;

    @NonNull
    public final Toolbar toolbar;

    private ActivityPaymentInfoBinding(
        @NonNull RelativeLayout rootView,
        @NonNull RelativeLayout content,
        @NonNull AppBarLayout lAppBar,
        @NonNull ViewPager pagerSelectPaymentInfo,
        @NonNull CourseTabLayout tabsPaymentInfo,
        @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.content = content;
        this.lAppBar = lAppBar;
        this.pagerSelectPaymentInfo = pagerSelectPaymentInfo;
        this.tabsPaymentInfo = tabsPaymentInfo;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent means the root is inflated without layout parameters from any container.
     */
    @NonNull
    public static ActivityPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only shapes the root's layout parameters during inflation; attaching is done here
     * afterwards and calls addView on parent, so it must be non-null when attachToParent is true.
     */
    @NonNull
    public static ActivityPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_payment_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order, and at the first null the block is left with id still set to
     * that lookup's ID.
     */
    @NonNull
    public static ActivityPaymentInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content;
            RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.lAppBar;
            AppBarLayout lAppBar = ViewBindings.findChildViewById(rootView, id);
            if (lAppBar == null) {
                break missingId;
            }

            id = R.id.pager_select_payment_info;
            ViewPager pagerSelectPaymentInfo = ViewBindings.findChildViewById(rootView, id);
            if (pagerSelectPaymentInfo == null) {
                break missingId;
            }

            id = R.id.tabs_payment_info;
            CourseTabLayout tabsPaymentInfo = ViewBindings.findChildViewById(rootView, id);
            if (tabsPaymentInfo == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // All five views were found; the cast requires the layout's root to be a
            // RelativeLayout.
            return new ActivityPaymentInfoBinding((RelativeLayout) rootView, content, lAppBar,
                pagerSelectPaymentInfo, tabsPaymentInfo, toolbar);
        }
        // Reached only by a break; the resource name gives a readable package, type and entry in
        // the message instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
