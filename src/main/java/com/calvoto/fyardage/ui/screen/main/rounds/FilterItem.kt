package com.calvoto.fyardage.ui.screen.main.rounds

/**
 * 필터 아이템 인터페이스
 */
sealed interface FilterItem {
    /**
     * Each filter supplies a string resource id for its displayed label.
     */
    val labelResourceId: Int
}
