/*
 * Turns a list index into whatever the mapper returns for the GolfCourseItem stored at that index;
 * an index outside items throws.
 */
package com.calvoto.fyardage.ui.screen.main.game.waiting

import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem

internal class ClubSelectorIndexedItem(
    private val mapper: Function1<GolfCourseItem, Any>,
    private val items: MutableList<GolfCourseItem>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return mapper.invoke(items[index])
    }
}
