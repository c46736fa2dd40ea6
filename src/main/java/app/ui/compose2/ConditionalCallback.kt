/*
 * Runs the callback only when condition1 holds. With kind 0 a null callback throws, while any
 * other kind skips a null callback.
 */
package app.ui.compose2

class ConditionalCallback(
    private val condition1: Boolean,
    private val kind: Int,
    private val callback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> if (condition1) {
                callback!!.invoke()
            }
            else -> if (condition1 && callback != null) {
                callback.invoke()
            }
        }
    }
}
