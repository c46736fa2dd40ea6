/*
 * Shared do-nothing callback; NO_OP is its only instance.
 */
package app.ui.waiting

internal class NoOpAction2 private constructor() : () -> Unit {
    override fun invoke() = Unit

    companion object {
        val NO_OP = NoOpAction2()
    }
}
