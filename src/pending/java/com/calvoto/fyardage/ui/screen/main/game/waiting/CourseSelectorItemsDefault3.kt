/*
 * Looks up the CourseInfo at an index and returns the mapper's result, which may be null; an index
 * outside items throws.
 */
package com.calvoto.fyardage.ui.screen.main.game.waiting

import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

internal class CourseSelectorItemsDefault3(
    private val mapper: Function1<NormevelInfo.CourseInfo, Any?>,
    private val items: MutableList<NormevelInfo.CourseInfo>
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        return mapper.invoke(items[index])
    }
}
