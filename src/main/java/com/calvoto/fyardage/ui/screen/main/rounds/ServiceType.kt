/*
 * Service-type filter options; each carries a label string resource and, in filterList, the
 * integer codes it groups together.
 */
package com.calvoto.fyardage.ui.screen.main.rounds

import com.calvoto.fyardage.R

/**
 * 서비스 타입 필터 아이템
 */
sealed class ServiceType(val filterList: List<Int>) : FilterItem {
    data object SmartCaddie : ServiceType(listOf(3, 5)) {
        override val labelResourceId: Int = R.string.smart_caddie
    }

    /**
     * Codes need not be in ascending order; ScoreCard lists 2 before 0.
     */
    data object ScoreCard : ServiceType(listOf(2, 0)) {
        override val labelResourceId: Int = R.string.score_card
    }

    data object GolfGPS : ServiceType(listOf(1)) {
        override val labelResourceId: Int = R.string.golf_gps
    }
}
