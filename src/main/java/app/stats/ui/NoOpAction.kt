/*
 * A shared zero-argument callback whose invocation does nothing at all.
 */
package app.stats.ui

val NoOpAction: () -> Unit = object : () -> Unit {
    override fun invoke() {}
}
