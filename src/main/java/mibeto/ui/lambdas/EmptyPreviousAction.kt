/*
 * A shared callback with no parameters that does nothing when invoked.
 */
package mibeto.ui.lambdas

class EmptyPreviousAction : () -> Unit {
    override fun invoke() {
        // 빈 동작
    }

    companion object {
        val instance = EmptyPreviousAction()
    }
}
