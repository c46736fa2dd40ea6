/*
 * A callable that does nothing; reuse the shared noop instance instead of creating new ones.
 */
package app.round

class EmptyAction : () -> Unit {
    override fun invoke() {
    }

    companion object {
        val noop: EmptyAction = EmptyAction()
    }
}
