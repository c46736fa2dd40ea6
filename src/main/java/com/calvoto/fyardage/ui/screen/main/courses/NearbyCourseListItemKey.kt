/*
 * Turns a per-item key function into an index-based one by looking up items[index]; an
 * out-of-range index throws.
 */
package com.calvoto.fyardage.ui.screen.main.courses

import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem

internal class NearbyCourseListItemKey(
    private val itemKey: (GolfCourseItem) -> Any,
    private val items: List<GolfCourseItem>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = itemKey(items[index])
}
