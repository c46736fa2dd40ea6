/*
 * Shared zero-argument callback object, reached through INSTANCE, that does nothing.
 */
package app.profile

class NoOpCallbackE : Function0<Unit> {
    companion object {
        val INSTANCE = NoOpCallbackE()
    }

    override fun invoke() {}
}
