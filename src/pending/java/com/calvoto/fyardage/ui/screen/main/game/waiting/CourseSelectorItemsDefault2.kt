/*
 * Maps a list index to the mapper's result for the CourseInfo stored at that index; an index
 * outside items throws.
 */
package com.calvoto.fyardage.ui.screen.main.game.waiting

import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

internal class CourseSelectorItemsDefault2(
    private val mapper: Function1<NormevelInfo.CourseInfo, Any>,
    private val items: MutableList<NormevelInfo.CourseInfo>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return mapper.invoke(items[index])
    }
}
