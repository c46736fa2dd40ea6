/*
 * Offers a single static instance of an action that does nothing when invoked.
 */
package signin

import kotlin.jvm.internal.Lambda

// No-op callback.
class EmptyLambda3 : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE: EmptyLambda3 = EmptyLambda3()
    }

}
