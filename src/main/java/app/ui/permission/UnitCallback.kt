/*
 * A no-op zero-argument callback with one shared INSTANCE for callers needing an empty action.
 */
package app.ui.permission

import kotlin.jvm.internal.Lambda

class UnitCallback(arity: Int) : Lambda<Unit>(arity), () -> Unit {

    // Intentionally does nothing.
    override fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE = UnitCallback(0)
    }
}
