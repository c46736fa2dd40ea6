/*
 * Draws the nearby-course entry at a given index through CourseItem, like the download list but
 * without a long-click callback. The selected flag and the leading and trailing slots come from
 * the constructor, so all rows from one instance share them.
 */
package com.calvoto.fyardage.ui.screen.main.courses

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem

internal class NearbyCourseListItem(
    private val items: List<GolfCourseItem>,
    private val selected: Boolean,
    private val leadingContent: @Composable () -> Unit,
    private val trailingContent: @Composable () -> Unit,
    private val onItemClick: (GolfCourseItem) -> Unit
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val data = items[index]
        CourseItem(
            selected = selected,
            data = data,
            onItemClick = onItemClick,
            leadingItem = leadingContent,
            trailingItem = trailingContent,
        )
    }
}
