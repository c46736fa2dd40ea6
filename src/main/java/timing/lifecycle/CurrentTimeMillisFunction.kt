/*
 * Function object that returns the current wall-clock epoch time in milliseconds.
 */
package timing.lifecycle

object CurrentTimeMillisFunction : () -> Long {
    override fun invoke() = System.currentTimeMillis()
}
