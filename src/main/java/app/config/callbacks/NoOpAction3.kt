/*
 * No-argument action with an empty body; reuse its shared companion instance.
 */
package app.config.callbacks

class NoOpAction3 : () -> Unit {
    override fun invoke() {}

    companion object {
        val instance: () -> Unit = NoOpAction3()
    }
}
