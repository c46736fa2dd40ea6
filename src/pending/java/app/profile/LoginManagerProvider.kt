package app.profile

import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.calvoto.fyardage.viewmodel.RootViewModel

/**
 * Resolves the [LoginManager] instance and registers the host's
 * Facebook result callback from [RootViewModel] against the
 * [CallbackManager] held in a `Lazy` handle.
 */
internal class LoginManagerProvider(
    private val rootViewModel: RootViewModel,
    private val callbackManagerLazy: kotlin.Lazy<CallbackManager>,
) : () -> LoginManager {
    override fun invoke(): LoginManager {
        val loginManager = LoginManager.getInstance()
        // Reading the Lazy value here forces the CallbackManager to be created. Every invoke
        // registers the callback again on the shared instance.
        loginManager.registerCallback(callbackManagerLazy.value, rootViewModel.onFacebookResult)
        return loginManager
    }
}
