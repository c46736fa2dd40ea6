/*
 * Wraps a single reset of one Boolean state as a no-argument function, so it can be passed
 * wherever a plain callback is expected.
 */
package app.ralnedex

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.setRoundRalneDexTabSheetLambda8

/**
 * Hands state false through setRoundRalneDexTabSheetLambda8.
 */
class RalneDexStateReset(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setRoundRalneDexTabSheetLambda8(state, false)
    }
}
