/*
 * Declares the callbacks a session flow uses to report its authentication result, the user's
 * consent, dormant-reset and password-update choices, progress dialog show and dismiss, and
 * completion.
 */
package com.calvoto.socialauth.session;

import com.calvoto.socialauth.api.response.Authentication;

public interface GfsSessionCallback {
    public void onSessionResult(Authentication authentication);

    public void onPushPermit(boolean isPermit);

    public void onMarketingPermit(boolean isPermit);

    public void onAgreeAge14(boolean isAgree);

    public void onFinish();

    public void onShowProgressDialog();

    public void onDismissProgressDialog();

    public void onAgree(Authentication authentication);

    public void onResetDormant(boolean isReset);

    public void onMoveUpdatePassword();

    public void onUpdatePassword(boolean isUpdate);
}
