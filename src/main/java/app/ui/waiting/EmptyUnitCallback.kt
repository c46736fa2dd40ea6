/*
 * A shared no-op () -> Unit callback whose invocation does nothing.
 */
package app.ui.waiting

internal object EmptyUnitCallback : () -> Unit {
        override fun invoke() = Unit
    }
