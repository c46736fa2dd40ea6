/*
 * A shared callback that accepts a Long and discards it.
 */
package mibeto.ui.lambdas

class IgnoreLongValue : (Long) -> Unit {

    override fun invoke(value: Long) {
        // nothing to do
    }

    companion object {
        val instance = IgnoreLongValue()
    }
}
