/*
 * Shared do-nothing function object that returns Unit when invoked.
 */
package app.scorecard.manual

class EmptyUnitLambda : () -> Unit {
    override fun invoke() {}

    companion object {
        val instance = EmptyUnitLambda()
    }
}
