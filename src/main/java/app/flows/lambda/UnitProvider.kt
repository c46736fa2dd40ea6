/*
 * Singleton no-op () -> Unit for places that need an empty callback.
 */
package app.flows.lambda

object UnitProvider : () -> Unit {
    override fun invoke() {}
}
