/*
 * Provides a shared do-nothing action usable wherever a no-argument callback is needed.
 */
package signin

import kotlin.jvm.internal.Lambda

// No-op callback.
class EmptyLambda6 : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE: EmptyLambda6 = EmptyLambda6()
    }

}
