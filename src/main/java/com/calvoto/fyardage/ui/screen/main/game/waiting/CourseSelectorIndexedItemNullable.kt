package com.calvoto.fyardage.ui.screen.main.game.waiting

import kotlin.jvm.internal.Lambda

/**
 * Applies [transform] to the item at the given index; the result may be null.
 */
class CourseSelectorIndexedItemNullable(
    val transform: Function1<Any?, Any?>,
    val items: List<Any?>,
) : Lambda<Any?>(1), Function1<Int, Any?> {
    /**
     * Same lookup as CourseSelectorIndexedItem, but a null result from transform is passed through
     * unchanged.
     */
    override fun invoke(index: Int): Any? = transform(items[index])
}
