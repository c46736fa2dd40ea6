/*
 * Signs in with a Facebook user id and access token, passes the returned AuthResult to
 * rootViewModel.authResult, then reports the outcome by throwing a LoginException.
 */
package com.calvoto.fyardage.viewmodel

import com.facebook.AccessToken
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.GBDataRepository.AuthResult
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.logEvent

suspend fun FacebookSignInCoroutine(
    facebookUserId: String,
    token: AccessToken,
    rootViewModel: RootViewModel
) {
    GBDataRepository.signInFacebook(facebookUserId, token).onSuccess {
        // Emitted before any throw, so the root view model receives failures as well as successes.
        rootViewModel.authResult.emit(it)

        // AuthorizationFailed, Error and ExceedAuthorizationCount all map to InputError; a result
        // that matches no branch returns without throwing.
        if (it is AuthResult.Success) {
            com.calvoto.fyardage.App.firebaseAnalytics.setUserId(it.userInfo.usrId)
            com.calvoto.fyardage.App.firebaseAnalytics.logEvent(
                FirebaseAnalytics.Event.SIGN_UP
            ) {}
            throw LoginException.Succeed(it.userInfo)
        } else if (it == AuthResult.AuthorizationFailed) {
            // 인증이실패되었습니다. 에러표시
            throw LoginException.InputError
        } else if (it is AuthResult.Error) {
            throw LoginException.InputError
        } else if (it == AuthResult.ExceedAuthorizationCount) {
            throw LoginException.InputError
        }
    }.onFailure {
        // A failed request becomes NetworkError, and nothing is emitted.
        throw LoginException.NetworkError
    }
}
