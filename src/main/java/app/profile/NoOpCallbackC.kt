/*
 * One shared no-argument callback; calling it has no effect at all.
 */
package app.profile

class NoOpCallbackC : Function0<Unit> {
    companion object {
        val INSTANCE = NoOpCallbackC()
    }

    override fun invoke() {}
}
