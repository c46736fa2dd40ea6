/*
 * Turns the Facebook Graph reply about the user into a sign-in. An error reply throws
 * NetworkError. Otherwise the JSON is decoded into SocialUserInfo with the view model's
 * stringFormat, and its e-mail goes to signInFacebook together with the access token.
 */
package com.calvoto.fyardage.viewmodel

import com.facebook.GraphResponse
import com.facebook.login.LoginResult
import com.valtatix.dorravel.serverlib.model.user.SocialUserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.decodeFromString
import timber.log.Timber

suspend fun facebookEmailLambda(
    coroutineScope: CoroutineScope,
    response: GraphResponse,
    viewModel: RootViewModel,
    loginResult: LoginResult
) {
    // Any Graph error, whatever its kind, is reported as NetworkError.
    if (response.error != null) {
        Timber.d("응답 에러 : ${response.error!!.errorMessage}")
        throw LoginException.NetworkError
    } else {
        Timber.d("응답 성공")

        // A blank e-mail counts as no e-mail
        viewModel.stringFormat
            .decodeFromString<SocialUserInfo>(response.jsonObject.toString())
            .email
            ?.takeIf { it.isNotBlank() }
            ?.let { email ->
                Timber.d("이메일 있음")
                viewModel.signInFacebook(email, loginResult.accessToken)
            } ?: run {
            Timber.d("이메일 없음")
            throw LoginException.NoEmail
        }
    }
}
