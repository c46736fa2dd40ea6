/*
 * Returns the list's size as it stands at each call.
 */
package app.scorecard.manual

class ListSizeProvider(private val items: List<*>) : () -> Int {
    override fun invoke(): Int {
        return items.size
    }
}
