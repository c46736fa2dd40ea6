/*
 * A single shared instance of a callback whose invoke does nothing.
 */
package app.profile

class NoOpCallbackD : Function0<Unit> {
    companion object {
        val INSTANCE = NoOpCallbackD()
    }

    override fun invoke() {}
}
