/*
 * Gives one reusable, stateless no-argument action whose invocation has no effect.
 */
package signin

import kotlin.jvm.internal.Lambda

// No-op callback.
class EmptyLambda2 : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE: EmptyLambda2 = EmptyLambda2()
    }

}
