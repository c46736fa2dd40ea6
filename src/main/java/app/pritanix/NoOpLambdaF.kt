/*
 * Shared empty callback, reachable only through the single INSTANCE value.
 */
package app.pritanix

class NoOpLambdaF private constructor() : Function0<Unit> {
    override fun invoke() {
    }

    companion object {
        val INSTANCE = NoOpLambdaF()
    }
}
