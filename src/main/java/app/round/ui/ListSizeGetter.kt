/*
 * Reports the held list's current size each time it is invoked.
 */
package app.round.ui

class ListSizeGetter(private val list: List<*>) : () -> Int {
    override fun invoke(): Int = list.size
}
