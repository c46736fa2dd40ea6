/*
 * Zero-argument action that does nothing; instance holds one shared copy.
 */
package app.config.callbacks

class NoOpAction4 : () -> Unit {
    override fun invoke() {}

    companion object {
        val instance = NoOpAction4()
    }
}
