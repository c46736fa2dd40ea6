/*
 * Returns the wrapped list's size, read again on every call.
 */
package app.round.ui

class ListSizeProvider(private val list: List<*>) : () -> Int {
    override fun invoke(): Int = list.size
}
