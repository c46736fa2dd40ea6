/*
 * Asks the Graph API for the current user's id and e-mail and hands the reply to
 * MeRequestCallback. Any exception raised while building or starting the request becomes
 * AuthFailed.
 */
package com.calvoto.fyardage.viewmodel

import android.os.Bundle
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import timber.log.Timber

suspend fun facebookMeRequestLambda(loginResult: LoginResult, viewModel: RootViewModel) {
    try {
        GraphRequest.newGraphPathRequest(
            loginResult.accessToken,
            "/me/",
            MeRequestCallback(viewModel, loginResult)
        ).apply {
            this.parameters = Bundle().apply {
                this.putString("fields", "id, email")
            }
        }.executeAsync()
    } catch (e: Exception) {
        Timber.d("Facebook accessToken 오류")
        throw LoginException.AuthFailed
    }
}
