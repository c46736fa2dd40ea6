/*
 * One shared zero-argument callback whose invoke does nothing when called.
 */
package app.profile

class NoOpCallbackA : Function0<Unit> {
    companion object {
        val INSTANCE = NoOpCallbackA()
    }

    override fun invoke() {}
}
