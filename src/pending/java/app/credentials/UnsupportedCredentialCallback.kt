/*
 * Reports to a credential manager callback that the device lacks credential manager support, using
 * the exception type that matches the requested operation.
 */
package app.credentials

import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.ClearCredentialUnsupportedException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialUnsupportedException

// operation: 0 = clear, 1 = create, anything else = get
private class UnsupportedCredentialCallback(
    private val callback: CredentialManagerCallback<*, *>,
    private val operation: Int,
) : () -> Unit {
    /**
     * The star-projected callback is cast to Any? type arguments so that onError can be called,
     * and that unchecked cast is why the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // For example, operation 2 or -1 falls to the else branch and reports a get failure.
        when (operation) {
            0 -> (callback as CredentialManagerCallback<Any?, Any?>).onError(
                ClearCredentialUnsupportedException("Your device doesn't support credential manager"),
            )

            1 -> (callback as CredentialManagerCallback<Any?, Any?>).onError(
                CreateCredentialUnsupportedException("Your device doesn't support credential manager"),
            )

            else -> (callback as CredentialManagerCallback<Any?, Any?>).onError(
                GetCredentialUnsupportedException("Your device doesn't support credential manager"),
            )
        }
    }
}
