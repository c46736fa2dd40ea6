/*
 * Empty task object, passable wherever a zero-argument Unit callback is expected.
 */
package app.round.ui

object NoOpTask : () -> Unit {
    override fun invoke() {}
}
