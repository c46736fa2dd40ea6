/*
 * Defers a string callback until invoked, and the constructor's argument order decides whether a
 * null message is dropped.
 */
package app.ui.screenlambdas

class DeferredStringCallback private constructor(
    private val message: String?,
    private val callback: Function1<String?, Unit>,
    private val mode: Int
) : Function0<Unit> {

    constructor(message: String?, callback: Function1<String?, Unit>) : this(message, callback, 1)

    constructor(callback: Function1<String?, Unit>, message: String?) : this(message, callback, 0)

    override fun invoke() {
        when (mode) {
            // Mode 0, from the callback-first constructor, delivers null messages too.
            0 -> callback(message)
            else -> {
                // Mode 1 skips the call entirely when the message is null.
                if (message != null) {
                    callback(message)
                }
            }
        }
    }
}
