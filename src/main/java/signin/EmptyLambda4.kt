/*
 * Supplies one shared no-argument action; invoking it changes no state at all.
 */
package signin

import kotlin.jvm.internal.Lambda

// No-op callback.
class EmptyLambda4 : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE: EmptyLambda4 = EmptyLambda4()
    }

}
