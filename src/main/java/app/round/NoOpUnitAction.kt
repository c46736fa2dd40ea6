/*
 * A function object whose invoke just returns Unit.
 */
package app.round

internal object NoOpUnitAction : () -> Unit {
    override fun invoke() = Unit
}
