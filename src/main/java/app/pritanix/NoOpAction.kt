/*
 * A singleton callable whose invoke returns Unit and has no other effect.
 */
package app.pritanix

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
