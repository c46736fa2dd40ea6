/*
 * Base for the sign-in managers of each provider type. A Builder collects the context, the host
 * activity or fragment, the requested scopes, a progress dialog and a session callback, and
 * build() picks the concrete subclass by TYPE. The constructor copies that state, registers an
 * activity-result listener with the fragment when there is one, and then calls prepared().
 * Subclasses report outcomes through sendResult or sendFailResult, which route to onResult. A
 * success is handed to the GfsSessionManager singleton with the callback and type, while a failure
 * goes straight back to the callback.
 */
package com.calvoto.socialauth.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.calvoto.socialauth.api.response.Authentication;
import com.calvoto.socialauth.base.OnActivityResultCallback;
import com.calvoto.socialauth.base.SocialAuthBaseActivity;
import com.calvoto.socialauth.base.SocialAuthBaseFragment;
import com.calvoto.socialauth.object.SocialScopes;
import com.calvoto.socialauth.object.SocialUserInfo;
import com.calvoto.socialauth.session.GfsSessionCallback;
import com.calvoto.socialauth.session.GfsSessionManager;

public abstract class SocialAuthManger {

    private static final String TAG = SocialAuthManger.class.getSimpleName();

    protected SocialAuthBaseActivity mActivity;
    protected SocialAuthBaseFragment mFragment;
    protected GfsSessionCallback mSessionCallback;
    protected Dialog mProgressDialog;
    protected Context mContext;
    private TYPE mType;

    /**
     * Set from the builder. getSocialManger turns it on when the scopes contain the friends scope
     * for the chosen type.
     */
    protected boolean getFriendListAfterSignIn = false; //SignIn 성공 응답에 프렌즈 목록 받을지 여부

    protected static final boolean IS_ESSENTIAL_EMAIL = true;
    /**
     * Never null once constructed, because a null or empty builder array becomes an empty array.
     */
    protected String[] mRequestPermissions;

    protected SocialAuthManger(Builder builder) {
        this.mActivity = builder.activity;
        this.mFragment = builder.fragment;
        this.mContext = builder.context;
        this.mProgressDialog = builder.dialog;
        this.mType = builder.type;
        this.mSessionCallback = builder.sessionCallback;

        addRequestPermission(builder.requestPermissions);
        this.getFriendListAfterSignIn = builder.getFriendListAfterSignIn;

        // Only the fragment constructors of Builder set this callback, so managers built from a
        // plain context or an activity get no results forwarded this way. The listener already
        // exists here because field initializers run before the rest of the constructor body.
        if (builder.mOnActivityResultCallback != null) {
            builder.mOnActivityResultCallback.setOnActivityResultCallback(mOnActivityResultListener);
        }
        // Runs last, after every field above is set but before the subclass's own field
        // initializers and constructor body, so prepared() can rely only on state set here.
        prepared();
    }

    public TYPE getType() {
        return mType;
    }

    private void addRequestPermission(String[] strings) {
        if (strings != null && strings.length > 0) {
            mRequestPermissions = strings;
        } else {
            mRequestPermissions = new String[0];
        }
    }

    public abstract void prepared();
    public abstract void signIn();
    public abstract void signOut();
    public void disconnect(){

    }
    /**
     * Relays activity results to the abstract onReceiveResult, so each subclass handles its own.
     */
    private OnActivityResultListener mOnActivityResultListener = new OnActivityResultListener() {
        @Override
        public void onResult(int requestCode, int resultCode, Intent data) {
            SocialAuthManger.this.onReceiveResult(requestCode, resultCode, data);
        }
    };

    public abstract void onReceiveResult(int requestCode, int resultCode, Intent data);

    /**
     * Does nothing when no session callback was given, so the outcome is dropped. On success the
     * shared GfsSessionManager gets the callback first and then authenticationSocial with the user
     * info and this manager's type. On failure the callback receives the failed Authentication
     * directly.
     */
    protected void onResult(SocialUserInfo socialUserInfo) {
        if (mSessionCallback != null) {
            if (socialUserInfo.isSuccess()) {
                GfsSessionManager manager = GfsSessionManager.getInstance(mContext);
                manager.setOnGfsSessionCallback(mSessionCallback);
                manager.authenticationSocial(socialUserInfo, mType);
            } else {
                mSessionCallback.onSessionResult(Authentication.getFailedAuthentication());
            }
        }
    }

    public void showProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
    }

    /**
     * Dismisses only when the dialog is showing, so calling it twice, or before
     * showProgressDialog, has no effect.
     */
    public void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void sendFailResult(String message) {
        SocialUserInfo userInfo = new SocialUserInfo();
        userInfo.setResult(false);
        userInfo.setMessage(message);
        onResult(userInfo);
    }

    /**
     * The id is stored as the user info's message, the same field that sendFailResult uses for
     * error text.
     */
    public void sendResult(boolean isSuccess, String id) {
        SocialUserInfo userInfo = new SocialUserInfo();
        userInfo.setResult(isSuccess);
        userInfo.setMessage(id);
        onResult(userInfo);
    }

    public interface OnActivityResultListener {
        void onResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Only GOOGLE_NATIVE and FACEBOOK are checked, each against its own friends scope, and any
     * other type returns false. For those two types scopes must be non-null, or the loop throws.
     * Example: FACEBOOK with FACEBOOK_FRIENDS_SCOPE anywhere in the array returns true, while
     * GOOGLE_NATIVE with the same array returns false.
     */
    public static boolean containFriendsScope(SocialAuthManger.TYPE type, String[] scopes){
        boolean isContained = false;

        if(SocialAuthManger.TYPE.GOOGLE_NATIVE.equals(type)){
            for(int i=0; i<scopes.length; i++){
                if(SocialScopes.GOOGLE_FRIENDS_SCOPE.equals(scopes[i])){
                    isContained = true;
                }
            }
        }else if(SocialAuthManger.TYPE.FACEBOOK.equals(type)){
            for(int i=0; i<scopes.length; i++){
                if(SocialScopes.FACEBOOK_FRIENDS_SCOPE.equals(scopes[i])){
                    isContained = true;
                }
            }
        }

        return isContained;
    }

    public static SocialAuthManger getSocialManger(SocialAuthBaseFragment fragment,
                                                   TYPE type,
                                                   String[] scopes,
                                                   GfsSessionCallback authResultCallback,
                                                   Dialog dialog){

        // The friend-list flag is derived from the scopes, so callers do not set it. The fragment
        // constructor also wires activity results to the new manager.
        SocialAuthManger socialAuthManger =
                new SocialAuthManger.Builder(fragment, type)
                        .addRequestPermission(scopes)
                        .setProgressDialog(dialog)
                        .getFriendsListAfterSignIn(SocialAuthManger.containFriendsScope(type,scopes))
                        .setGfsSessionCallback(authResultCallback)
                        .build();
        return socialAuthManger;
    }

    public static class Builder {
        private SocialAuthBaseActivity activity;
        private SocialAuthBaseFragment fragment;
        private GfsSessionCallback sessionCallback;

        private Context context;
        private String[] requestPermissions;
        private TYPE type;
        private Dialog dialog;
        private OnActivityResultCallback mOnActivityResultCallback;

        private boolean getFriendListAfterSignIn = false; //SignIn 성공 응답에 프렌즈 목록 받을지 여부

        public Builder(Context context, TYPE type) {
            this.context = context;
            this.type = type;
        }

        public Builder(SocialAuthBaseActivity activity, TYPE type) {
            this.context = activity;
            this.activity = activity;
            this.type = type;
        }

        /**
         * Unknown numbers map to null, and build() then returns the empty manager with a null
         * type.
         */
        public Builder(SocialAuthBaseFragment fragment, int type) {
            this.context = fragment.getActivity();
            this.fragment = fragment;
            this.mOnActivityResultCallback = fragment;
            this.type = getIntToType(type);
        }

        public Builder(SocialAuthBaseFragment fragment, TYPE type) {
            this.context = fragment.getActivity();
            this.fragment = fragment;
            this.mOnActivityResultCallback = fragment;
            this.type = type;
        }

        /**
         * Compares against providerValue, not ordinal: 3 gives GOOGLE_NATIVE, 2 gives FACEBOOK and
         * 0 gives EMAIL. Anything else gives null, including 4, which is WITHDRAW_ACCOUNT.
         */
        public TYPE getIntToType(int type) {
            if (type == TYPE.GOOGLE_NATIVE.providerValue) {
                return TYPE.GOOGLE_NATIVE;
            } else if (type == TYPE.FACEBOOK.providerValue) {
                return TYPE.FACEBOOK;
            } else if (type == TYPE.EMAIL.providerValue) {
                return TYPE.EMAIL;
            }
            return null;
        }

        public Builder addRequestPermission(String[] strings) {
            this.requestPermissions = strings;
            return this;
        }

        public Builder getFriendsListAfterSignIn(boolean boolValue) {
            this.getFriendListAfterSignIn = boolValue;
            return this;
        }

        public Builder setGfsSessionCallback(GfsSessionCallback callback) {
            this.sessionCallback = callback;
            return this;
        }

        public Builder setProgressDialog(Dialog dialog) {
            this.dialog = dialog;
            return this;
        }

        public SocialAuthManger build() {
            // Comparing from the constant side keeps a null type from throwing. EMAIL,
            // WITHDRAW_ACCOUNT and null all fall through to EmptySocialLoginManger.
            if (TYPE.GOOGLE_NATIVE.equals(type)) {
                return new GoogleAuthManager(this);
            } else if (TYPE.FACEBOOK.equals(type)) {
                return new FacebookAuthManager(this);
            }

            return new EmptySocialLoginManger(this);
        }
    }


    public enum TYPE{
        /**
         * providerValue does not follow declaration order (0, 3, 2, 4), so mapping numbers to
         * types must use it rather than ordinal().
         */
        EMAIL(0),
        GOOGLE_NATIVE(3),
        FACEBOOK(2),
        WITHDRAW_ACCOUNT(4);

        public  int providerValue;
        TYPE(int value){
            providerValue = value;
        }
    }
    /**
     * Fallback manager that ignores activity results. signIn and signOut report success at once
     * with a null id, which onResult passes on to the session manager when a callback is set.
     */
    private static class EmptySocialLoginManger extends SocialAuthManger {
        protected EmptySocialLoginManger(Builder builder) {
            super(builder);
        }

        @Override
        public void prepared() {

        }

        @Override
        public void signIn() {
            sendResult(true, null);
        }

        @Override
        public void signOut() {
            sendResult(true, null);
        }

        @Override
        public void onReceiveResult(int requestCode, int resultCode, Intent data) {

        }
    }
}
