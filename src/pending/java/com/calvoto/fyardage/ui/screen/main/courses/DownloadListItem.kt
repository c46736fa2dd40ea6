/*
 * Draws the download-list entry at a given index through CourseItem. It passes along the selected
 * flag, the leading and trailing slots, and the click and long-click callbacks. All of these come
 * from the constructor, so every row drawn by one instance shares the same selected state and slot
 * content.
 */
package com.calvoto.fyardage.ui.screen.main.courses

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem

internal class DownloadListItem(
    private val items: List<GolfCourseItem>,
    private val selected: Boolean,
    private val leadingContent: @Composable () -> Unit,
    private val trailingContent: @Composable () -> Unit,
    private val onItemClick: (GolfCourseItem) -> Unit,
    private val onItemLongClick: (GolfCourseItem) -> Unit
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // items[index] throws when index is outside the list.
        val data = items[index]
        CourseItem(
            selected = selected,
            data = data,
            onItemClick = onItemClick,
            onItemLongClick = onItemLongClick,
            leadingItem = leadingContent,
            trailingItem = trailingContent,
        )
    }
}
