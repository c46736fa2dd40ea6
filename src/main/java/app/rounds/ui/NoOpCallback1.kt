/*
 * A singleton () -> Unit whose invoke body is empty, so calling it does nothing.
 */
package app.rounds.ui

object NoOpCallback1 : Function0<Unit> {
    override fun invoke() {
    }
}
