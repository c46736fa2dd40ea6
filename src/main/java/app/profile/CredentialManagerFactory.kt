package app.profile

import android.content.Context
import androidx.credentials.CredentialManager

/**
 * Produces a [CredentialManager] for the given [Context].
 */
internal class CredentialManagerFactory(
    private val context: Context,
) : () -> CredentialManager {
    /**
     * Called on every invoke. This factory caches no instance.
     */
    override fun invoke(): CredentialManager = CredentialManager.create(context)
}
