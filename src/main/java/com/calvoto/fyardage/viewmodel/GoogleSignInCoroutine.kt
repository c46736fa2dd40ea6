/*
 * Signs in with a Google ID token credential, emits the AuthResult to rootViewModel.authResult,
 * and then throws a LoginException for each handled outcome, success included.
 */
package com.calvoto.fyardage.viewmodel

import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.GBDataRepository.AuthResult
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.logEvent

suspend fun GoogleSignInCoroutine(
    credential: GoogleIdTokenCredential,
    rootViewModel: RootViewModel
) {
    GBDataRepository.signInGoogle(credential).onSuccess {
        // Emitted first, so observers see failed sign-ins too, even though the function then
        // throws.
        rootViewModel.authResult.emit(it)

        // On success the user id is set before the analytics event, then Succeed carries the user
        // info out; the other handled results become InputError.
        if (it is AuthResult.Success) {
            com.calvoto.fyardage.App.firebaseAnalytics.setUserId(it.userInfo.usrId)
            com.calvoto.fyardage.App.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP) {}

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
        // Request failures map to NetworkError and emit nothing.
        throw LoginException.NetworkError
    }
}
