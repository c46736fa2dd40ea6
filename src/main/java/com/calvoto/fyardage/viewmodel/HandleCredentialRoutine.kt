/*
 * Turns a credential response into a Google sign-in. A custom credential of the Google ID token
 * type is parsed and passed to signInGoogle. A parse failure or any other custom type becomes an
 * authentication failure.
 */
package com.calvoto.fyardage.viewmodel

import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import timber.log.Timber

suspend fun RootViewModel.HandleCredentialRoutine(response: GetCredentialResponse): Unit {
    // Only CustomCredential has a branch, so any other credential class returns without signing in
    // or throwing.
    when (val credential = response.credential) {

        is CustomCredential -> {
            if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                try {
                    // Use googleIdTokenCredential and extract the ID to validate and
                    // authenticate on your server.
                    val googleIdTokenCredential = GoogleIdTokenCredential
                        .createFrom(credential.data)
                    Timber.d("==== google credential success ${googleIdTokenCredential.id}")
                    signInGoogle(googleIdTokenCredential)
                } catch (e: GoogleIdTokenParsingException) {
                    Timber.d("==== login GoogleIdTokenParsingException")
                    // The parsing error is replaced by the shared login failure, so callers handle
                    // one exception type.
                    throw LoginException.AuthFailed
                }
            } else {
                // Catch any unrecognized custom credential type here.
                Timber.d("==== Unexpected type of credential")
                throw LoginException.AuthFailed
            }
        }

    }
}
