/*
 * Returns 3 when hasThreePages is set, otherwise 2, on every call.
 */
package app.pritanix

class PageCountProvider(
    private val hasThreePages: Boolean,
) : () -> Int {
    override fun invoke(): Int = when {
        hasThreePages -> 3
        else -> 2
    }
}
