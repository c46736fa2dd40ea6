/*
 * Adapts an untyped two-argument callback to GameViewModel by kind: kind 0 restarts the GPS timer,
 * then moves a hole to a location by hand; any other kind selects a green.
 */
package app.round.ui

import com.calvoto.fyardage.support.matrix.AppLocation
import com.calvoto.fyardage.viewmodel.GameViewModel

internal class GameViewModelCallback(
    private val kind: Int,
    private val viewModel: GameViewModel,
) : (Any?, Any?) -> Unit {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ) {
        when (kind) {
            0 -> {
                // A cast throws ClassCastException if an argument has the wrong type.
                val holeIdx = (p1 as Number).toInt()
                val location = p2 as AppLocation
                viewModel.restartGpsTimer()
                viewModel.moveLocationManual(holeIdx, location)
            }
            else -> {
                viewModel.selectGreen((p1 as Number).toInt(), (p2 as Number).toInt())
            }
        }
    }
}
