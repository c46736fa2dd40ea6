/*
 * Computes the scroll offset where an item should sit when snapping, chosen by kind: 0 centers it,
 * 1 aligns its end, and any other value aligns its start. invoke only delegates, and Center, End
 * and Start are shared instances.
 */
package app.snapping

import dev.chrisbanes.snapper.SnapperLayoutInfo
import dev.chrisbanes.snapper.SnapperLayoutItemInfo

internal class SnapOffsetCalculator(val kind: Int) : (SnapperLayoutInfo, SnapperLayoutItemInfo) -> Int {
    fun calculateOffset(layoutInfo: SnapperLayoutInfo, item: SnapperLayoutItemInfo): Int {
        return when (kind) {
            // Centers the item within the scrollable area
            0 -> {
                // Example: a start of 0, an end of 1000 and an item size of 200 give (1000 - 200)
                // / 2 + 0 = 400. Integer division drops the half pixel when the gap is odd.
                val startScrollOffset = layoutInfo.startScrollOffset
                val viewportSize = layoutInfo.endScrollOffset - layoutInfo.startScrollOffset
                val size = item.size
                ((viewportSize - size) / 2) + startScrollOffset
            }
            // Aligns the item's end with the end of the scrollable area
            1 -> {
                layoutInfo.endScrollOffset - item.size
            }
            else -> {
                layoutInfo.startScrollOffset
            }
        }
    }
    override fun invoke(layoutInfo: SnapperLayoutInfo, item: SnapperLayoutItemInfo): Int {
        return calculateOffset(layoutInfo, item)
    }
    companion object {
        val Center = SnapOffsetCalculator(0)
        val End = SnapOffsetCalculator(1)
        val Start = SnapOffsetCalculator(2)
    }
}
