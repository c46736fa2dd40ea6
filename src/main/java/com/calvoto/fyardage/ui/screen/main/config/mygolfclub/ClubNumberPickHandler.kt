/*
 * Turns a picked value into a numeric club code stored in clubNumber, using the currently selected
 * clubType to pick the hundreds band. The onPicked callback runs before the state is updated.
 */
package com.calvoto.fyardage.ui.screen.main.config.mygolfclub

import androidx.compose.runtime.MutableState

class ClubNumberPickHandler(
    private val onPicked: () -> Unit,
    private val clubType: MutableState<ClubConfigType>,
    private val clubNumber: MutableState<Int>,
) : Function1<Any, Unit> {
    override fun invoke(result: Any) {
        onPicked()

        // The type sets the hundreds digit and the picked number fills the rest, so Iron with 7
        // gives 307. A result of an unexpected type gives 0, which SaveClubAction treats as no
        // club chosen.
        clubNumber.value = when (clubType.value) {
            ClubConfigType.Driver -> 101
            ClubConfigType.Wood -> {
                if (result is Int) 100 + result else 0
            }
            ClubConfigType.Hybrid -> {
                if (result is Int) 200 + result else 0
            }
            ClubConfigType.Iron -> {
                if (result is Int) 300 + result else 0
            }
            ClubConfigType.Wedge -> {
                when (result) {
                    "PW" -> 401
                    "AW" -> 402
                    "SW" -> 403
                    "LW" -> 404
                    else -> 0
                }
            }
            ClubConfigType.Putter -> 501
        }
    }
}
