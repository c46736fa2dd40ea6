/*
 * Holds one shared single-argument instance, IDENTITY, whose invoke hands back whatever value it
 * receives.
 */
package app.box

import kotlin.jvm.internal.Lambda

// Returns its argument unchanged.
class IdentityFunctionLambda(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(x: Any?): Any? = x

    companion object {
        @JvmField
        val IDENTITY = IdentityFunctionLambda(1)
    }
}
