package com.calvoto.fyardage.viewmodel

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives the Facebook profile (id, e-mail) that facebookMeRequestLambda asks for and signs in
 * with its e-mail; login outcomes reach the view model's login exception handler.
 */
class MeRequestCallback(private val viewModel: RootViewModel, private val loginResult: LoginResult) :
    GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        CoroutineScope(Dispatchers.IO).launch(LoginExceptionHandler(viewModel)) {
            facebookEmailLambda(this, response, viewModel, loginResult)
        }
    }
}
