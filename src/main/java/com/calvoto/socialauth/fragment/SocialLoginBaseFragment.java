/*
 * Provides the shared base for the social login screens. A builder packs the Google and Facebook
 * scopes and an optional user id into the fragment's arguments, and passes the host activity and
 * an outer session callback in as plain fields. invoke() records the container id in those
 * arguments and swaps the fragment into that container, and onCreate then reads everything back
 * into fields. The sign-up helpers start a Google, Facebook or email flow and route each session
 * event through one internal relay callback, which manages a lazily created progress dialog and
 * forwards the event to the outer callback when one is set.
 */
package com.calvoto.socialauth.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.socialauth.activity.LoginBaseActivity;
import com.calvoto.socialauth.api.response.Authentication;
import com.calvoto.socialauth.base.SocialAuthBaseFragment;
import com.calvoto.socialauth.base.TextViewEx;
import com.calvoto.socialauth.dialog.LoadingDialog;
import com.calvoto.socialauth.manager.SocialAuthManger;
import com.calvoto.socialauth.object.SocialScopes;
import com.calvoto.socialauth.session.GfsSessionCallback;
import com.calvoto.socialauth.session.GfsSessionManager;
import com.google.android.material.textfield.TextInputLayout;

public class SocialLoginBaseFragment extends SocialAuthBaseFragment {
    private static final String TAG = "SocialLoginBaseFragment";
    protected static final String SOCIAL_LOGIN_FRAGMENT_TAG = "social_login_fragment";
    /**
     * These are argument keys. The user id goes under the literal key "usrId" rather than a
     * constant, so the builder and onCreate must keep that literal in step.
     */
    protected static String KEY_CONTENT_RES_ID = "content_res_id";
    protected static String KEY_GOOGLE_SCOPES = "google_scopes";
    protected static String KEY_FACEBOOK_SCOPES = "facebook_scopes";
    protected EditText mEtextEmail;
    protected EditText mEtextPass;
    protected EditText mEtextPassValid;
    protected TextViewEx mBtnSignUp;
    /**
     * A new manager is created on each Google or Facebook sign-in, and only the latest one is
     * disconnected in onDestroy.
     */
    protected SocialAuthManger mSocialLoginManger;
    protected TextInputLayout mTextInputLayoutEmail;
    protected TextInputLayout mTextInputLayoutEmailPass;
    protected TextInputLayout mTextInputLayoutPassValid;
    /**
     * Stays null until getProgressDialog first runs, so always read it through that method.
     */
    private Dialog mProgressDialog;

    /**
     * Holds the container view id recorded by invoke, or -1 when the fragment was attached without
     * invoke. It is passed on so follow-up fragments replace this one in the same container.
     */
    protected int mContentResId;
    protected AppCompatActivity mAppCompatActivity;
    protected String[] mGoogleScopes;
    protected String[] mFacebookScopes;
    /**
     * Holds the outer listener from the builder and may be null. When it is null, the relay below
     * handles the dialog and finishing by itself.
     */
    protected GfsSessionCallback mSessionCallback;
    private final int RESULT_PASSWORD_UPDATE = 10302;
    protected String mUsrId;

    public static class Builder {
        private AppCompatActivity appCompatActivity;
        private String[] googleScopes;
        private String[] facebookScopes;
        private String usrId;
        private GfsSessionCallback sessionCallback;

        /**
         * Starts with the default scopes from SocialScopes, so the arguments hold a scope array
         * unless a setter passes null.
         */
        public Builder(AppCompatActivity appCompatActivity) {
            this.appCompatActivity = appCompatActivity;
            this.googleScopes = SocialScopes.DEFAULT_GOOGLE_PERMISSIONS;
            this.facebookScopes = SocialScopes.DEFAULT_FACEBOOK_PERMISSIONS;
        }

        public Builder setGoogleScopes(String[] googleScopes) {
            this.googleScopes = googleScopes;
            return this;
        }

        public Builder setFacebookScopes(String[] facebookScopes) {
            this.facebookScopes = facebookScopes;
            return this;
        }

        public Builder setUsrId(String usrId) {
            this.usrId = usrId;
            return this;
        }

        public Builder setGfsSessionCallback(GfsSessionCallback sessionCallback) {
            this.sessionCallback = sessionCallback;
            return this;
        }

        /**
         * Always yields a SocialLoginFragment. The activity and outer callback go into fields,
         * while the scopes and user id go into the argument bundle that onCreate reads.
         */
        public SocialLoginFragment build() {
            SocialLoginFragment fragment = new SocialLoginFragment();

            fragment.mAppCompatActivity = this.appCompatActivity;
            fragment.mSessionCallback = this.sessionCallback;

            Bundle args = new Bundle();
            args.putStringArray(KEY_GOOGLE_SCOPES, googleScopes);
            args.putStringArray(KEY_FACEBOOK_SCOPES, facebookScopes);
            args.putString("usrId", usrId);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Packs the fragment the same way as build(), for any subclass created by reflection
         * through its no-argument constructor. If creation fails, the stack trace is printed and
         * null is returned, so callers must check the result.
         */
        public <T extends SocialLoginBaseFragment> T build(Class<T> fragmentClass) {
            T fragment = null;
            try {
                fragment = fragmentClass.newInstance();
                fragment.mAppCompatActivity = this.appCompatActivity;
                fragment.mSessionCallback = this.sessionCallback;
                Bundle args = new Bundle();
                args.putStringArray(KEY_GOOGLE_SCOPES, googleScopes);
                args.putStringArray(KEY_FACEBOOK_SCOPES, facebookScopes);
                args.putString("usrId", usrId);
                fragment.setArguments(args);
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return fragment;
        }
    }

    /**
     * Does nothing when the builder set no activity. The container id is written into the existing
     * arguments before the commit, so it is there when onCreate runs. replace() removes whatever
     * fragment the container held and tags this one.
     */
    public void invoke(final int containerViewId) {
        if (mAppCompatActivity != null) {
            getArguments().putInt(KEY_CONTENT_RES_ID, containerViewId);
            FragmentManager fragmentManager = mAppCompatActivity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(containerViewId, this, SOCIAL_LOGIN_FRAGMENT_TAG);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mGoogleScopes = getArguments().getStringArray(KEY_GOOGLE_SCOPES);
            mFacebookScopes = getArguments().getStringArray(KEY_FACEBOOK_SCOPES);
            mUsrId = getArguments().getString("usrId");
            // Defaults to -1 when invoke never stored a container id.
            mContentResId = getArguments().getInt(KEY_CONTENT_RES_ID, -1);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the session started by signUpGoogle or signUpFacebook; the field is null when
        // neither has run.
        if (mSocialLoginManger != null) mSocialLoginManger.disconnect();
        super.onDestroy();
    }

    protected void signUpGoogle() {
        // Builds a fresh manager on each call, reporting to the relay callback and sharing the
        // cached progress dialog; signIn is called only after it is created.
        mSocialLoginManger = SocialAuthManger.getSocialManger(this,
                SocialAuthManger.TYPE.GOOGLE_NATIVE,
                mGoogleScopes,
                mGfsSessionCallback,
                getProgressDialog());
        mSocialLoginManger.signIn();
    }

    protected void signUpFacebook() {
        mSocialLoginManger = SocialAuthManger.getSocialManger(this,
                SocialAuthManger.TYPE.FACEBOOK,
                mFacebookScopes,
                mGfsSessionCallback,
                getProgressDialog());
        mSocialLoginManger.signIn();
    }

    protected void signUpEmail(String email, String password) {
        // The relay is registered on the shared session manager before signUpEmail, so it is in
        // place when the request starts.
        GfsSessionManager gfsSessionManager = GfsSessionManager.getInstance(getContext());
        gfsSessionManager.setOnGfsSessionCallback(mGfsSessionCallback);
        gfsSessionManager.signUpEmail(email, password);
    }

    /**
     * Relays events between the session managers and the outer callback. Each event except the
     * session result is logged, and every event is forwarded to mSessionCallback when it is set.
     * The result, password-update and dismiss events close this fragment's progress dialog first.
     */
    protected GfsSessionCallback mGfsSessionCallback = new GfsSessionCallback() {
        @Override
        public void onSessionResult(Authentication authResponse) {
            dismissProgressDialog();
            if (mSessionCallback != null) mSessionCallback.onSessionResult(authResponse);
        }

        @Override
        public void onUpdatePassword(boolean isSuccess) {
            Log.i(TAG, "GfsSessionCallback.onUpdatePassword : " + isSuccess);
            dismissProgressDialog();
            if (mSessionCallback != null) mSessionCallback.onUpdatePassword(isSuccess);
        }

        @Override
        public void onAgree(Authentication authResponse) {
            Log.i(TAG, "GfsSessionCallback.onAgree : " + authResponse);
            if (mSessionCallback != null) mSessionCallback.onAgree(authResponse);
        }

        @Override
        public void onAgreeAge14(boolean isSuccess) {
            Log.i(TAG, "GfsSessionCallback.onAgreeAge14 : " + isSuccess);
            if (mSessionCallback != null) mSessionCallback.onAgreeAge14(isSuccess);
        }

        @Override
        public void onResetDormant(boolean isSuccess) {
            Log.i(TAG, "GfsSessionCallback.onResetDormant : " + isSuccess);
            if (mSessionCallback != null) mSessionCallback.onResetDormant(isSuccess);
        }

        @Override
        public void onPushPermit(boolean isSuccess) {
            Log.i(TAG, "GfsSessionCallback.onPushPermit : " + isSuccess);
            if (mSessionCallback != null) mSessionCallback.onPushPermit(isSuccess);
        }

        @Override
        public void onMarketingPermit(boolean isSuccess) {
            Log.i(TAG, "GfsSessionCallback.onMarketingPermit : " + isSuccess);
            if (mSessionCallback != null) mSessionCallback.onMarketingPermit(isSuccess);
        }

        @Override
        public void onShowProgressDialog() {
            Log.i(TAG, "GfsSessionCallback.onShowProgressDialog");
            // When there is an outer callback, showing the dialog is left to it; only without one
            // does the fragment show its own.
            if (mSessionCallback != null) mSessionCallback.onShowProgressDialog();
            else showProgressDialog();
        }

        @Override
        public void onDismissProgressDialog() {
            Log.i(TAG, "GfsSessionCallback.onDismissProgressDialog");
            dismissProgressDialog();
            if (mSessionCallback != null) mSessionCallback.onDismissProgressDialog();
        }


        @Override
        public void onFinish() {
            Log.i(TAG, "GfsSessionCallback.onFinish");
            // Without an outer callback, finishing closes the host activity.
            if (mSessionCallback != null) mSessionCallback.onFinish();
            else getActivity().finish();
        }

        @Override
        public void onMoveUpdatePassword() {
            Log.i(TAG, "GfsSessionCallback.onMoveUpdatePassword");
            if (mSessionCallback != null) mSessionCallback.onMoveUpdatePassword();
        }
    };

    /**
     * Picks a dialog once and caches it. A LoginBaseActivity host shares its own dialog, and any
     * other host gets a new LoadingDialog.
     */
    public Dialog getProgressDialog() {
        if (mProgressDialog == null) {
            if (getActivity() instanceof LoginBaseActivity) {
                mProgressDialog = ((LoginBaseActivity) getActivity()).getProgressDialog();
            } else {
                mProgressDialog = LoadingDialog.getLoadingDialog(getContext());
            }
        }
        return mProgressDialog;
    }

    public void showProgressDialog() {
        if (getProgressDialog() != null) {
            getProgressDialog().show();
        }
    }

    public void dismissProgressDialog() {
        // Dismisses the dialog only while it is showing, so a second dismiss event does nothing.
        if (getProgressDialog() != null && getProgressDialog().isShowing()) {
            getProgressDialog().dismiss();
        }
    }

    // 키보드가 열려있으면 닫는 함수
    public void removeKeyboardFocus() {
        // Hides the input method using the focused view's window token; if no view has focus,
        // nothing happens.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
