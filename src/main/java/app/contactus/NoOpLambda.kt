/*
 * A singleton no-argument callback whose call has no effect.
 */
package app.contactus

internal object NoOpLambda : Function0<Unit> {
    override fun invoke(): Unit {
    }
}
