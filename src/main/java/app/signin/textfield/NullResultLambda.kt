/*
 * Shared no-argument callback that returns null.
 */
package app.signin.textfield

class NullResultLambda : Function0<Any?> {
    companion object {
        val instance = NullResultLambda()
    }

    override fun invoke(): Any? { return null }
}
