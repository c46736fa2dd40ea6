/*
 * Signs a user in by email and reports every outcome by throwing a LoginException, so callers must
 * catch it even when sign-in succeeds. A successful repository call first emits its result to
 * model.authResult and then maps that result to an exception.
 */
package com.calvoto.fyardage.viewmodel

import com.calvoto.fyardage.App
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.GBDataRepository.AuthResult
import com.google.firebase.analytics.ParametersBuilder

suspend fun signInWithEmail(
    email: String,
    password: String,
    model: RootViewModel,
) {
    GBDataRepository.signInEmail(email, password)
        .onSuccess { result ->
            model.authResult.emit(result)

            // All three failure kinds become InputError. Success sets the analytics user id before
            // logging the login event and then throws Succeed with the user info.
            when (result) {
                AuthResult.AuthorizationFailed -> throw LoginException.InputError

                is AuthResult.Error -> throw LoginException.InputError

                AuthResult.ExceedAuthorizationCount -> throw LoginException.InputError

                is AuthResult.Success -> {
                    val userInfo = result.userInfo

                    App.firebaseAnalytics.setUserId(userInfo.usrId)
                    App.firebaseAnalytics.logEvent("login", ParametersBuilder().bundle)
                    throw LoginException.Succeed(result.userInfo)
                }
            }
        }.onFailure {
            // This runs only when signInEmail returns a failed Result. An exception thrown inside
            // onSuccess leaves the chain before this point.
            throw LoginException.NetworkError
        }
}
