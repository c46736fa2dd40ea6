/*
 * Reports HoleOut for the current index when one is set and the status is not already HoleOut. It
 * then waits 500 ms and switches to holeResult.first, where null means no current hole. The prior
 * hole is saved as previousHoleIndex and all ambiguous and pending search fields are reset. The
 * pair's second element is ignored.
 */
package com.calvoto.fyardage.viewmodel

import kotlinx.coroutines.delay

class ApplyHoleResultLambda(private val model: GameViewModel, private val holeResult: Pair<Int?, *>) {
    suspend operator fun invoke() {
        // Hole out before currentHoleIndex is updated
        model.currentHoleIndex?.let {
            if (model.roundStatus.value !is GameViewModel.RoundStatus.HoleOut) {
                model.roundStatus.value = GameViewModel.RoundStatus.HoleOut(it)
            }
        }
        // The HoleOut status is set before this delay, so it is visible before the hole index
        // changes.
        delay(500)
        model.previousHoleIndex = model.currentHoleIndex
        model.currentHoleIndex = holeResult.first
        model.ambiguousHoleIndex = null
        model.ambiguousHoleSearchedTime = null
        model.pendingHoleSearch = null
    }
}
