/*
 * Reports the tab count by returning the size of the tabs array.
 */
package app.ui.lambda2

internal class TabCountSupplier(
    private val kind: Int,
    private val tabs: Array<String>
) : (() -> Int) {
    override fun invoke(): Int =
        tabs.size
}
