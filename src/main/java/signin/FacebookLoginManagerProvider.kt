/*
 * Acts as a no-argument factory that wires the view model's onFacebookResult handler into the
 * SDK's singleton LoginManager before handing it back.
 */
package signin

import com.facebook.login.LoginManager
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlin.Lazy
import kotlin.jvm.internal.Lambda
import com.facebook.CallbackManager

// Returns the shared LoginManager after registering the view model's Facebook result callback.
class FacebookLoginManagerProvider(val viewModel: RootViewModel, val callbackManagerLazy: Lazy<CallbackManager>) : Lambda<LoginManager>(0), () -> LoginManager {
    override fun invoke(): LoginManager {
        val manager: LoginManager = LoginManager.getInstance()
        // Reading callbackManagerLazy.value creates the CallbackManager on the first invoke; every
        // later invoke registers the callback again on the same singleton.
        manager.registerCallback(
            callbackManagerLazy.value,
            viewModel.onFacebookResult
        )
        return manager
    }

}
