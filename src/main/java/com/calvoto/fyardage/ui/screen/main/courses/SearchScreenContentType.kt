/*
 * Turns a per-item content-type function into an index-based one by passing items[index] to it.
 */
package com.calvoto.fyardage.ui.screen.main.courses

import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem

internal class SearchScreenContentType(
    private val contentType: (GolfCourseItem) -> Any?,
    private val items: List<GolfCourseItem>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
