/*
 * Handler object that ignores every call, for places requiring a () -> Unit.
 */
package app.round.ui

object NoOpHandler : () -> Unit {
    override fun invoke() {}
}
