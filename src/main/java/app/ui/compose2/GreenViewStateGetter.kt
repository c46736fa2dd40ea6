/*
 * Reads holeInfo.useGreenView on each call, so callers get its current value.
 */
package app.ui.compose2

import com.calvoto.fyardage.viewmodel.GameViewModel

class GreenViewStateGetter(private val holeInfo: GameViewModel.RoundHoleInfo) : () -> Boolean {
    override fun invoke(): Boolean = holeInfo.useGreenView.value
}
