/*
 * A shared zero-argument callback, reached through INSTANCE, that does nothing.
 */
package app.profile

class NoOpCallbackB : Function0<Unit> {
    companion object {
        val INSTANCE = NoOpCallbackB()
    }

    override fun invoke() {}
}
