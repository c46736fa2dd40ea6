/*
 * Supplies the current size of the wrapped array each time it is invoked.
 */
package app.config.callbacks

class ArrayLengthSupplier(
    private val items: Array<String>
) : () -> Int {
    override fun invoke() = items.size
}
