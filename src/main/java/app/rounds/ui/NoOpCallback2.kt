/*
 * A second singleton () -> Unit whose invoke has no effect.
 */
package app.rounds.ui

object NoOpCallback2 : Function0<Unit> {
    override fun invoke() {
    }
}
