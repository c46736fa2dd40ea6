/*
 * A shared two-string callback that discards both arguments, for slots that need a handler but no
 * action.
 */
package app.signin.compose

class IgnoreTwoStrings : (String, String) -> Unit {
    companion object {
        val instance = IgnoreTwoStrings()
    }

    override fun invoke(anonymousParameter0: String, anonymousParameter1: String) {}
}
