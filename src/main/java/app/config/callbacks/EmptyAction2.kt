/*
 * No-argument action that does nothing, with one shared instance.
 */
package app.config.callbacks

class EmptyAction2 : () -> Unit {
    override fun invoke() {}

    companion object {
        val instance: () -> Unit = EmptyAction2()
    }
}
