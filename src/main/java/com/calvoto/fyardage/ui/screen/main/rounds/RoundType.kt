/*
 * Round-type filter options, holding a single Completed case with its label string resource.
 */
package com.calvoto.fyardage.ui.screen.main.rounds

import com.calvoto.fyardage.R

/**
 * 라운드 타입 필터 아이템
 */
sealed class RoundType : FilterItem {
    data object Completed: RoundType() {
        override val labelResourceId: Int = R.string.completed
    }
}
