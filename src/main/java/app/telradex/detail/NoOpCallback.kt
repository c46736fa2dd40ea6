/*
 * Stateless callback that does nothing; share the single instance.
 */
package app.telradex.detail

class NoOpCallback: () -> Unit {

    override operator fun invoke() = Unit

    companion object {
        val instance = NoOpCallback()
    }
}
