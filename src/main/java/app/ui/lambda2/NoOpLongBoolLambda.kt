/*
 * A reusable (Long, Boolean) callback that does nothing, shared as NO_OP.
 */
package app.ui.lambda2

class NoOpLongBoolLambda : (Long, Boolean) -> Unit {

    override fun invoke(first: Long, second: Boolean) {

    }
    companion object {
        val NO_OP = NoOpLongBoolLambda()
    }
}
