/*
 * Scrolls the list to the position stored in the second value of the pair at index. For example,
 * if items[2] is ("b", 7), the list scrolls to item 7.
 */
package app.ui.compose2

import androidx.compose.foundation.lazy.LazyListState

import timber.log.Timber

suspend fun ScrollToItemAction(index: Int, listState: LazyListState, items: List<*>) {
    Timber.d("select index $index")
    val item = items[index] as Pair<*, *>
    val itemIndex = (item.second as Number).toInt()
    listState.scrollToItem(itemIndex)
}
