/*
 * A singleton mapper that wraps each LazyListItemInfo in a LazyItemInfo for snapper code.
 */
package app.snapping

import androidx.compose.foundation.lazy.LazyListItemInfo

object ItemInfoFactory : Function1<LazyListItemInfo, LazyItemInfo> {
    override fun invoke(lazyListItemInfo: LazyListItemInfo): LazyItemInfo {
        return LazyItemInfo(lazyListItemInfo)
    }
}
