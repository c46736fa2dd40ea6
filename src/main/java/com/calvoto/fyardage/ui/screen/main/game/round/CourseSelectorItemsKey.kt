package com.calvoto.fyardage.ui.screen.main.game.round

import kotlin.jvm.internal.Lambda

/**
 * 코스 리스트의 인덱스로 항목을 꺼내 transform에 넘긴 결과(null 아님)를 돌려주는 람다.
 */
class CourseSelectorItemsKey(
    @JvmField val transform: Function1<Any?, Any>,
    @JvmField val items: List<Any?>,
) : Lambda<Any>(1),
    Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        // index must lie within items, or List.get throws IndexOutOfBoundsException.
        return transform.invoke(items[index])
    }
}
