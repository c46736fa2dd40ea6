/*
 * A shared do-nothing callback; invoking its singleton has no effect at all.
 */
package app.signin.compose

class NoOpUnitLambda : () -> Unit {
    companion object {
        val instance = NoOpUnitLambda()
    }

    override fun invoke() {}
}
