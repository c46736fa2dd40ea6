/*
 * Moves play to the hole after holeIndex. It reports HoleOut for holeNumber unless the status is
 * already HoleOut, then waits 500 ms. After that it sets currentHoleIndex to holeIndex + 1 and
 * clears the ambiguous and pending hole-search state.
 */
package com.calvoto.fyardage.viewmodel

import kotlinx.coroutines.delay

class AdvanceHoleIndexLambda(
    private val model: GameViewModel,
    private val holeIndex: Int,
    private val holeNumber: Int
) {
    suspend operator fun invoke() {
        // Hole out before currentHoleIndex is updated
        if (model.roundStatus.value !is GameViewModel.RoundStatus.HoleOut) {
            model.roundStatus.value = GameViewModel.RoundStatus.HoleOut(holeNumber)
        }
        delay(500)
        // Moving on from index 3 leaves previousHoleIndex at 3 and sets currentHoleIndex to 4.
        model.previousHoleIndex = model.currentHoleIndex
        model.currentHoleIndex = holeIndex + 1
        model.ambiguousHoleIndex = null
        model.pendingHoleSearch = null
        model.ambiguousHoleSearchedTime = null
    }
}
