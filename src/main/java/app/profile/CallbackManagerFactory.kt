package app.profile

import com.facebook.CallbackManager

/**
 * Produces a fresh [CallbackManager] for Facebook sign-in.
 */
internal object CallbackManagerFactory : () -> CallbackManager {
    /**
     * Each invocation makes a separate Factory.create call. Nothing is cached here.
     */
    override fun invoke(): CallbackManager = CallbackManager.Factory.create()
}
