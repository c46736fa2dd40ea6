/*
 * A callback that does nothing when invoked.
 */
package app.config.callbacks

object EmptyAction3 : () -> Unit {

    override fun invoke() {
        // empty
    }
}
