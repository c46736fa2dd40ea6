/*
 * Gives typed access to the view tree inflated from R.layout.activity_main, holding the
 * CoordinatorLayout root plus twenty-four looked-up entries: twenty-two views and two nested
 * bindings. Callers either use one of the inflate methods, which build the tree and pass its root
 * to bind, or call bind on a root they already have. bind looks up each ID in a fixed order inside
 * one labeled block and leaves the block at the first lookup that returns null, so the thrown
 * message names that ID. The entries content and lBottomBar are found as plain views and wrapped
 * in ContentMainBinding and LayoutBottomBarBinding before the private constructor stores
 * everything in final fields.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;

/**
 * Instances carry no state beyond final references fixed at construction, and the private
 * constructor means bind is the only way to create one.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind casts the given view to CoordinatorLayout, so
     * a root of any other type throws ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout btnCheckShowToday;

    @NonNull
    public final LinearLayout btnClose;

    @NonNull
    public final TextView btnDetailPrivacy;

    @NonNull
    public final LinearLayout btnDismiss;

    @NonNull
    public final LinearLayout btnDismissPrivacy;

    @NonNull
    public final ImageView btnGoPaymentTizen;

    @NonNull
    public final ImageView btnGoPaymentWatch4;

    @NonNull
    public final LinearLayout btnNoShowToday;

    @NonNull
    public final LinearLayout btnNoShowTodayPrivacy;

    @NonNull
    public final TextView btnPurchaseMembership;

    /**
     * Holds the binding for the included layout under ID content, built by ContentMainBinding.bind
     * from the view found there, rather than the view itself.
     */
    @NonNull
    public final ContentMainBinding content;

    @NonNull
    public final ImageView ivBG;

    @NonNull
    public final ImageView ivBGPrivacy;

    @NonNull
    public final ImageView ivBackGround;

    @NonNull
    public final ImageView ivCheckToday;

    @NonNull
    public final ImageView ivNoShowToday;

    @NonNull
    public final ImageView ivNoShowTodayPrivacy;

    /**
     * Like content, this is the nested binding made by LayoutBottomBarBinding.bind from the view
     * with ID lBottomBar.
     */
    @NonNull
    public final LayoutBottomBarBinding lBottomBar;

    @NonNull
    public final LinearLayout lLayoutBtn;

    @NonNull
    public final RelativeLayout rPaymentDialog;

    @NonNull
    public final RelativeLayout rPrivacyDialog;

    @NonNull
    public final RelativeLayout rPromotionDialog;

    /**
     * Typed as plain View, so only base View methods are available on it without a cast.
     */
    @NonNull
    public final View vSpaceBottom;

    @NonNull
    public final View vSpaceBottomPrivacy;

    private ActivityMainBinding(
        @NonNull CoordinatorLayout rootView,
        @NonNull LinearLayout btnCheckShowToday,
        @NonNull LinearLayout btnClose,
        @NonNull TextView btnDetailPrivacy,
        @NonNull LinearLayout btnDismiss,
        @NonNull LinearLayout btnDismissPrivacy,
        @NonNull ImageView btnGoPaymentTizen,
        @NonNull ImageView btnGoPaymentWatch4,
        @NonNull LinearLayout btnNoShowToday,
        @NonNull LinearLayout btnNoShowTodayPrivacy,
        @NonNull TextView btnPurchaseMembership,
        @NonNull ContentMainBinding content,
        @NonNull ImageView ivBG,
        @NonNull ImageView ivBGPrivacy,
        @NonNull ImageView ivBackGround,
        @NonNull ImageView ivCheckToday,
        @NonNull ImageView ivNoShowToday,
        @NonNull ImageView ivNoShowTodayPrivacy,
        @NonNull LayoutBottomBarBinding lBottomBar,
        @NonNull LinearLayout lLayoutBtn,
        @NonNull RelativeLayout rPaymentDialog,
        @NonNull RelativeLayout rPrivacyDialog,
        @NonNull RelativeLayout rPromotionDialog,
        @NonNull View vSpaceBottom,
        @NonNull View vSpaceBottomPrivacy) {
        this.rootView = rootView;
        this.btnCheckShowToday = btnCheckShowToday;
        this.btnClose = btnClose;
        this.btnDetailPrivacy = btnDetailPrivacy;
        this.btnDismiss = btnDismiss;
        this.btnDismissPrivacy = btnDismissPrivacy;
        this.btnGoPaymentTizen = btnGoPaymentTizen;
        this.btnGoPaymentWatch4 = btnGoPaymentWatch4;
        this.btnNoShowToday = btnNoShowToday;
        this.btnNoShowTodayPrivacy = btnNoShowTodayPrivacy;
        this.btnPurchaseMembership = btnPurchaseMembership;
        this.content = content;
        this.ivBG = ivBG;
        this.ivBGPrivacy = ivBGPrivacy;
        this.ivBackGround = ivBackGround;
        this.ivCheckToday = ivCheckToday;
        this.ivNoShowToday = ivNoShowToday;
        this.ivNoShowTodayPrivacy = ivNoShowTodayPrivacy;
        this.lBottomBar = lBottomBar;
        this.lLayoutBtn = lLayoutBtn;
        this.rPaymentDialog = rPaymentDialog;
        this.rPrivacyDialog = rPrivacyDialog;
        this.rPromotionDialog = rPromotionDialog;
        this.vSpaceBottom = vSpaceBottom;
        this.vSpaceBottomPrivacy = vSpaceBottomPrivacy;
    }

    /**
     * Narrows the ViewBinding return type to CoordinatorLayout, so callers get layout-specific
     * methods without casting.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflated root gets no layout parameters from any container.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is handed to the inflater with attach false, so it only supplies layout
     * parameters for the root, and the returned view is the inflated root rather than parent.
     * Attaching is then done by hand, which means parent must be non-null whenever attachToParent
     * is true.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so a layout missing a required view throws only after its
        // root has already been added to parent.
        return bind(root);
    }

    /**
     * Only descendants of rootView are searched, not rootView itself; the NullPointerException
     * thrown names the first missing ID in lookup order.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value survives a break and tells the code
        // after the block which lookup failed.
        int id;
        // Each step assigns id before its lookup, and any null leaves the block without reaching
        // the constructor. For example, if btnClose is absent, id is still R.id.btnClose when
        // control reaches the resource-name lookup, even though btnCheckShowToday was found
        // earlier.
        missingId: {
            id = R.id.btnCheckShowToday;
            LinearLayout btnCheckShowToday = ViewBindings.findChildViewById(rootView, id);
            if (btnCheckShowToday == null) {
                break missingId;
            }

            id = R.id.btnClose;
            LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnDetailPrivacy;
            TextView btnDetailPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (btnDetailPrivacy == null) {
                break missingId;
            }

            id = R.id.btnDismiss;
            LinearLayout btnDismiss = ViewBindings.findChildViewById(rootView, id);
            if (btnDismiss == null) {
                break missingId;
            }

            id = R.id.btnDismissPrivacy;
            LinearLayout btnDismissPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (btnDismissPrivacy == null) {
                break missingId;
            }

            id = R.id.btnGoPaymentTizen;
            ImageView btnGoPaymentTizen = ViewBindings.findChildViewById(rootView, id);
            if (btnGoPaymentTizen == null) {
                break missingId;
            }

            id = R.id.btnGoPaymentWatch4;
            ImageView btnGoPaymentWatch4 = ViewBindings.findChildViewById(rootView, id);
            if (btnGoPaymentWatch4 == null) {
                break missingId;
            }

            id = R.id.btnNoShowToday;
            LinearLayout btnNoShowToday = ViewBindings.findChildViewById(rootView, id);
            if (btnNoShowToday == null) {
                break missingId;
            }

            id = R.id.btnNoShowTodayPrivacy;
            LinearLayout btnNoShowTodayPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (btnNoShowTodayPrivacy == null) {
                break missingId;
            }

            id = R.id.btnPurchaseMembership;
            TextView btnPurchaseMembership = ViewBindings.findChildViewById(rootView, id);
            if (btnPurchaseMembership == null) {
                break missingId;
            }

            id = R.id.content;
            // Looked up as a plain View because the included layout is wrapped in its own binding;
            // the null check has to come before ContentMainBinding.bind receives it as a root.
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            // Exceptions from ContentMainBinding.bind are not caught here and reach the caller
            // directly, without this method's missing-ID message.
            ContentMainBinding binding_content = ContentMainBinding.bind(content);

            id = R.id.ivBG;
            ImageView ivBG = ViewBindings.findChildViewById(rootView, id);
            if (ivBG == null) {
                break missingId;
            }

            id = R.id.ivBGPrivacy;
            ImageView ivBGPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (ivBGPrivacy == null) {
                break missingId;
            }

            id = R.id.ivBackGround;
            ImageView ivBackGround = ViewBindings.findChildViewById(rootView, id);
            if (ivBackGround == null) {
                break missingId;
            }

            id = R.id.ivCheckToday;
            ImageView ivCheckToday = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckToday == null) {
                break missingId;
            }

            id = R.id.ivNoShowToday;
            ImageView ivNoShowToday = ViewBindings.findChildViewById(rootView, id);
            if (ivNoShowToday == null) {
                break missingId;
            }

            id = R.id.ivNoShowTodayPrivacy;
            ImageView ivNoShowTodayPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (ivNoShowTodayPrivacy == null) {
                break missingId;
            }

            id = R.id.lBottomBar;
            View lBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (lBottomBar == null) {
                break missingId;
            }
            // Same pattern as content: the view is checked for null first, then wrapped, and any
            // exception from LayoutBottomBarBinding.bind passes straight through.
            LayoutBottomBarBinding binding_lBottomBar = LayoutBottomBarBinding.bind(lBottomBar);

            id = R.id.lLayoutBtn;
            LinearLayout lLayoutBtn = ViewBindings.findChildViewById(rootView, id);
            if (lLayoutBtn == null) {
                break missingId;
            }

            id = R.id.rPaymentDialog;
            RelativeLayout rPaymentDialog = ViewBindings.findChildViewById(rootView, id);
            if (rPaymentDialog == null) {
                break missingId;
            }

            id = R.id.rPrivacyDialog;
            RelativeLayout rPrivacyDialog = ViewBindings.findChildViewById(rootView, id);
            if (rPrivacyDialog == null) {
                break missingId;
            }

            id = R.id.rPromotionDialog;
            RelativeLayout rPromotionDialog = ViewBindings.findChildViewById(rootView, id);
            if (rPromotionDialog == null) {
                break missingId;
            }

            id = R.id.vSpaceBottom;
            View vSpaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (vSpaceBottom == null) {
                break missingId;
            }

            id = R.id.vSpaceBottomPrivacy;
            View vSpaceBottomPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (vSpaceBottomPrivacy == null) {
                break missingId;
            }

            // Reached only when all twenty-four lookups succeed; the cast assumes the layout's
            // root element is a CoordinatorLayout.
            return new ActivityMainBinding((CoordinatorLayout) rootView, btnCheckShowToday, btnClose,
                btnDetailPrivacy, btnDismiss, btnDismissPrivacy, btnGoPaymentTizen,
                btnGoPaymentWatch4, btnNoShowToday, btnNoShowTodayPrivacy, btnPurchaseMembership,
                binding_content, ivBG, ivBGPrivacy, ivBackGround, ivCheckToday, ivNoShowToday,
                ivNoShowTodayPrivacy, binding_lBottomBar, lLayoutBtn, rPaymentDialog,
                rPrivacyDialog, rPromotionDialog, vSpaceBottom, vSpaceBottomPrivacy);
        }
        // Turns the numeric ID into its resource name for the message, for example
        // com.calvoto.fyardage:id/btnClose. This local variable shares the label's name, and Java
        // keeps labels and variables apart.
        String missingId = rootView.getResources().getResourceName(id);
        // Only reachable through a break, since the block ends in a return, so id here always
        // holds the ID whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
