/*
 * Asks the credential manager for a credential and forwards the response to onCredentialResult.
 * Coroutine cancellation passes through unchanged, while any other error is turned into an
 * authentication failure.
 */
package com.calvoto.fyardage.viewmodel

import androidx.activity.ComponentActivity
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

@Throws(LoginException::class)
suspend fun RootViewModel.RequestCredentialRoutine(activity: ComponentActivity): Unit {
    try {
        Timber.d("getCredential 1")
        credentialManager.getCredential(activity, credentialRequest).run {
            onCredentialResult(this)
        }
        Timber.d("getCredential 2")
    } catch (e: CancellationException) {
        // Rethrown before the general catch, so cancellation is not reported as a failed login.
        throw e
    } catch (e: Exception) {
        Timber.d("getCredential 3 ${e.printStackTrace()}")
        throw LoginException.AuthFailed
    }
}
