/*
 * Wraps CallbackManager creation as a no-argument function object with one shared, stateless
 * instance.
 */
package signin

import com.facebook.CallbackManager
import kotlin.jvm.internal.Lambda

class CallbackManagerFactoryLambda : Lambda<CallbackManager>(0), () -> CallbackManager {
    override fun invoke(): CallbackManager {
        // Each call builds a new manager; nothing is cached here.
        return CallbackManager.Factory.create()
    }

    companion object {
        @JvmField
        val INSTANCE: CallbackManagerFactoryLambda = CallbackManagerFactoryLambda()
    }

}
