package com.calvoto.fyardage.ui.screen.main.game.waiting

import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem

internal class ClubSelectorIndexedItemNullable(
    private val mapper: Function1<GolfCourseItem, Any?>,
    private val items: MutableList<GolfCourseItem>
) : Function1<Int, Any?> {
    /**
     * Same lookup as ClubSelectorIndexedItem, but the mapper's result may be null.
     */
    override operator fun invoke(index: Int): Any? {
        return mapper.invoke(items[index])
    }
}
