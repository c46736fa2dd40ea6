/*
 * Shared zero-arity instance, so callers needing a constant false supplier reuse one object.
 */
package app.constants

import kotlin.jvm.internal.Lambda

class AlwaysFalse(arity: Int) : Lambda<Boolean>(arity), () -> Boolean {

    override fun invoke(): Boolean {
        return false
    }

    companion object {
        @JvmField
        val INSTANCE = AlwaysFalse(0)
    }
}
