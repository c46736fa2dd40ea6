/*
 * Singleton zero-argument callback that does nothing when invoked.
 */
package app.profile

object NoOpAction2 : Function0<Unit> {
    override fun invoke() {}
}
