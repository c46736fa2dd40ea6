package com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs

/**
 * Pair의 first 값 기준으로 정렬하는 Comparator
 */
class ScoreTableSortedByComparator<T> : Comparator<Pair<Int, *>> {
    /**
     * Orders by the Int in first only; second never affects the result.
     */
    override fun compare(holeSeq1: Pair<Int, *>, holeSeq2: Pair<Int, *>): Int {
        return compareValues(holeSeq1.first, holeSeq2.first)
    }
}
