package com.calvoto.fyardage.ui.screen.main.game.waiting

import kotlin.jvm.internal.Lambda

/**
 * Applies [transform] to the item at the given index.
 */
class CourseSelectorIndexedItem(
    val transform: Function1<Any?, Any>,
    val items: List<Any?>,
) : Lambda<Any>(1), Function1<Int, Any> {
    /**
     * Throws IndexOutOfBoundsException when index falls outside items; transform also receives
     * null items.
     */
    override fun invoke(index: Int): Any = transform(items[index])
}
