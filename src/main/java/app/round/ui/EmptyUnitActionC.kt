/*
 * A no-op callback object for slots that need a () -> Unit.
 */
package app.round.ui

internal object EmptyUnitActionC : Function0<Unit> {
    override fun invoke() {}
}
