/*
 * Exposes one shared instance, as a plain static field, of an action that ignores every call.
 */
package signin

import kotlin.jvm.internal.Lambda

// No-op callback.
class EmptyLambda1 : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE: EmptyLambda1 = EmptyLambda1()
    }

}
