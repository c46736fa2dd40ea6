/*
 * Holds a search result list with its selection flag and callbacks, so a lazy list can draw the
 * row at a given index as a course item.
 */
package com.calvoto.fyardage.ui.screen.main.courses

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem

class SearchItemsLambda(
    private val items: List<GolfCourseItem>,
    private val isSelectable: Boolean,
    private val onItemClick: (GolfCourseItem, Boolean) -> Unit,
    private val onFavoriteClick: (GolfCourseItem, Boolean) -> Unit,
    private val onItemSelected: (GolfCourseItem) -> Unit,
) {

    /**
     * The index must lie within items, or the list lookup throws.
     */
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int
    ) = CourseItem(
        isSelectable,
        items[index],
        onItemClick,
        onFavoriteClick,
        onItemSelected
    )
}
