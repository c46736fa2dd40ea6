/*
 * Shared do-nothing callback taking three strings, reused through its companion instance.
 */
package app.screen.updates

class NoOpStringLambda : (String, String, String) -> Unit {
    override fun invoke(p1: String, p2: String, p3: String) = Unit

    companion object {
        val instance = NoOpStringLambda()
    }
}
