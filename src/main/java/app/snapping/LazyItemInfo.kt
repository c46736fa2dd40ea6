/*
 * Adapts a lazy-list item to the snapper item type by reading index, offset and size from the
 * wrapped item on every access instead of storing them.
 */
package app.snapping

import androidx.compose.foundation.lazy.LazyListItemInfo
import dev.chrisbanes.snapper.SnapperLayoutItemInfo

class LazyItemInfo(
    val lazyListItem: LazyListItemInfo,
) : SnapperLayoutItemInfo() {
    override val index: Int
        get() = lazyListItem.index
    override val offset: Int
        get() = lazyListItem.offset
    override val size: Int
        get() = lazyListItem.size
}
