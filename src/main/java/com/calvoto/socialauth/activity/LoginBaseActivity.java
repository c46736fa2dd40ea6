/*
 * Hosts the sign-in flow. On first creation it sets up the layout and toolbar, then places the
 * social sign-in fragment in R.id.content, passing it the subclass's scopes and
 * mGfsSessionCallback. The fragments report back through the GfsSessionCallback methods. Progress
 * calls drive one lazily built loading dialog, and a successful Authentication, from
 * onSessionResult or onAgree, has its session stored before it is routed to the subclass.
 * Subclasses supply the scopes and decide what a sign-up or a login leads to.
 */
package com.calvoto.socialauth.activity;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.calvoto.socialauth.R;
import com.calvoto.socialauth.api.response.Authentication;
import com.calvoto.socialauth.base.SocialAuthBaseActivity;
import com.calvoto.socialauth.dialog.LoadingDialog;
import com.calvoto.socialauth.fragment.SocialLoginBaseFragment;
import com.calvoto.socialauth.session.GfsSessionCallback;
import com.calvoto.socialauth.session.GfsSessionManager;

/**
 * The host of the sign-in screens: shows the social sign-in choices in its content area and hands
 * the result on, a new account to processSignUp and a signed-in one to processLogin.
 */
public abstract class LoginBaseActivity extends SocialAuthBaseActivity implements GfsSessionCallback {

    /**
     * Created on first use by getProgressDialog and reused afterwards.
     */
    private Dialog mProgressDialog;

    public abstract String[] getGoogleScopes();

    public abstract String[] getFacebookScopes();

    protected abstract void processSignUp(Authentication authentication);

    protected abstract void processLogin(String gfsSessionId);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_base_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // it again would stack a second sign-in screen.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    /** The session callback that the sign-in screens report to: this screen. */
    protected GfsSessionCallback mGfsSessionCallback = this;

    /** Shows the sign-in screen; subclasses may show another one. */
    public void initFragment() {
        // mGfsSessionCallback is a field initializer, so it is already set when onCreate calls
        // this.
        new SocialLoginBaseFragment.Builder(this)
                .setGoogleScopes(getGoogleScopes())
                .setFacebookScopes(getFacebookScopes())
                .setGfsSessionCallback(mGfsSessionCallback)
                .build()
                .invoke(R.id.content);
    }

    /**
     * Every show goes through here, so at most one loading dialog exists per activity.
     */
    public Dialog getProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = LoadingDialog.getLoadingDialog(this);
        }
        return mProgressDialog;
    }

    public void showProgressDialog() {
        getProgressDialog().show();
    }

    public void dismissProgressDialog() {
        // Uses the field directly, so dismissing before any show does not create a dialog just to
        // close it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }

    /**
     * Keeps the session of the account that signed in or up.
     */
    protected void sendSignUpOrLoginEvent(Authentication authentication, boolean isFacebookLogin) {
        // A session id is stored only when one came back; a null id leaves the stored session as
        // it was.
        if (authentication != null && authentication.gfsSessionId != null) {
            GfsSessionManager.updateGfsSessionId(this, authentication.gfsSessionId);
        }
    }

    @Override
    public void onSessionResult(Authentication authentication) {
        // A null or failed result is dropped, so neither processSignUp nor processLogin runs and
        // the dialog is left as it is.
        if (authentication == null || !authentication.isSuccess()) return;
        // The constant goes first, so a null type counts as not Facebook rather than throwing.
        sendSignUpOrLoginEvent(authentication, "FACEBOOK".equals(authentication.type));
        // The session is already stored at this point, so the subclass handler sees the new
        // session id.
        if (authentication.isSignUp()) {
            processSignUp(authentication);
        } else {
            processLogin(authentication.gfsSessionId);
        }
    }

    @Override
    public void onShowProgressDialog() {
        getProgressDialog().show();
    }

    @Override
    public void onDismissProgressDialog() {
        dismissProgressDialog();
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void onPushPermit(boolean isPermit) {
    }

    @Override
    public void onMarketingPermit(boolean isPermit) {
    }

    @Override
    public void onAgreeAge14(boolean isAgree) {
    }

    /**
     * An agreement result takes the same route as a sign-in result, so it can end in processSignUp
     * or processLogin.
     */
    @Override
    public void onAgree(Authentication authentication) {
        onSessionResult(authentication);
    }

    @Override
    public void onResetDormant(boolean isReset) {
    }

    @Override
    public void onMoveUpdatePassword() {
    }

    @Override
    public void onUpdatePassword(boolean isUpdate) {
    }
}
