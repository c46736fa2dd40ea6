package app.profile

import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import kotlin.Lazy
import kotlinx.coroutines.CoroutineScope

fun ClearCredentialEffect(credentialManagerLazy: Lazy<CredentialManager>): suspend CoroutineScope.() -> Unit = {
    try {
        credentialManagerLazy.value.clearCredentialState(ClearCredentialStateRequest())
    } catch (e: Exception) {
        // Failures are only printed, so a failed clear never reaches the caller.
        e.printStackTrace()
    }
}
