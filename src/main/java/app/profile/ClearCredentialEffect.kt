package app.profile

import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.exceptions.ClearCredentialException
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope

/**
 * Clears the credential state that Google sign-in keeps, so the next sign-in asks for an account
 * again. The manager is created on first access, when this block runs.
 */
fun ClearCredentialEffect(credentialManager: Lazy<CredentialManager>): suspend CoroutineScope.() -> Unit = {
    try {
        credentialManager.value.clearCredentialState(ClearCredentialStateRequest())
    } catch (e: ClearCredentialException) {
        // No provider keeps a credential for this app: nothing to clear.
        Timber.d(e.stackTraceToString())
    }
}
