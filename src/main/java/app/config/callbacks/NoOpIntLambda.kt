/*
 * A three-Int callback that ignores its arguments. INSTANCE is a shared do-nothing default.
 */
package app.config.callbacks

class NoOpIntLambda : (Int, Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int, p3: Int) {
    }

    companion object {
        val INSTANCE = NoOpIntLambda()
    }
}
