/*
 * Orders HoleInfo values by ascending holeNumber: comparing holes 3 and 1 gives a positive result,
 * so hole 1 sorts first.
 */
package com.calvoto.fyardage.ui.screen.main.game.round

import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

import java.util.Comparator

/**
 * GameScreen에서 HoleInfo(홀 정보)를 HoleNumber 기준으로 정렬하는 Comparator.
 */
class `GameScreenKt$GameScreen$loadHoleInfo$lambda$7$$inlined$sortedBy$1`<T> : Comparator<T> {
    /**
     * Both arguments are cast to HoleInfo, so an element of any other type throws
     * ClassCastException.
     */
    override fun compare(
        a: T,
        b: T,
    ): Int = compareValues((a as NormevelInfo.HoleInfo).holeNumber, (b as NormevelInfo.HoleInfo).holeNumber)
}
