/*
 * Singleton () -> Unit whose invoke does nothing; one shared instance serves every caller.
 */
package app.ui.waiting

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
