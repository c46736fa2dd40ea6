/*
 * Shared callback that discards a string and returns null.
 */
package app.signin.textfield

class IgnoreStringLambda : Function1<String, Any?> {
    companion object {
        val instance = IgnoreStringLambda()
    }

    override fun invoke(pin: String): Any? { return null }
}
