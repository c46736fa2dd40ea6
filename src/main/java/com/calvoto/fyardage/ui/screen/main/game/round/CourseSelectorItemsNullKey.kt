package com.calvoto.fyardage.ui.screen.main.game.round

import kotlin.jvm.internal.Lambda

/**
 * 코스 선택 리스트 항목에 쓰이는 기본 람다. 어떤 항목이 와도 null을 돌려줌.
 */
object CourseSelectorItemsNullKey :
    Lambda<Nothing?>(1),
    Function1<Any?, Nothing?> {
    /**
     * Ignores its argument and always returns null, for any item including null.
     */
    override fun invoke(item: Any?): Nothing? = null
}
