/*
 * Reports the wrapped list's size at call time, so later additions show.
 */
package app.ralnedex

internal class ListSizeSupplier(
    private val items: List<*>,
) : Function0<Int> {
    override fun invoke() = items.size
}
