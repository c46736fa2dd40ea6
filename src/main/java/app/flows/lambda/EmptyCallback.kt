/*
 * A shared no-op callback for places that require a () -> Unit.
 */
package app.flows.lambda

internal object EmptyCallback : () -> Unit {
	override fun invoke() {}
}
