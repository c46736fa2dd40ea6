package com.calvoto.fyardage.ui.screen.main.game.round

import kotlin.jvm.internal.Lambda

/**
 * 코스 리스트의 인덱스로 항목을 꺼내 transform에 넘긴 결과(null 가능)를 돌려주는 람다.
 */
class CourseSelectorItemsContentType(
    @JvmField val transform: Function1<Any?, Any?>,
    @JvmField val items: List<Any?>,
) : Lambda<Any?>(1),
    Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Same lookup as the key lambda, but a null from transform is returned as is.
        return transform.invoke(items[index])
    }
}
