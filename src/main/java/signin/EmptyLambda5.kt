/*
 * Holds one static, stateless action object that returns immediately whenever it is called.
 */
package signin

import kotlin.jvm.internal.Lambda

// No-op callback.
class EmptyLambda5 : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE: EmptyLambda5 = EmptyLambda5()
    }

}
