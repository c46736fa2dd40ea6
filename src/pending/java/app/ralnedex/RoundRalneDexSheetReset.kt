/*
 * Builds a dismiss callback that hands three Boolean states false through helpers and calls the
 * caller's onDismiss partway through the sequence.
 */
package app.ralnedex

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.setRoundRalneDexTabSheetLambda16
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.setRoundRalneDexTabSheetLambda29
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.setRoundRalneDexTabSheetLambda8

/**
 * The same three flags as RoundRalneDexDismissAction, but with a different order and
 * setRoundRalneDexTabSheetLambda8 for the picker.
 */
class RoundRalneDexSheetReset(
    private val onDismiss: () -> Unit,
    private val showSheet: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>,
    private val showPicker: MutableState<Boolean>
) : () -> Unit {
    /**
     * The sequence is showSheet, then onDismiss, then showDialog and showPicker, so onDismiss runs
     * before the dialog and picker flags reach their helpers.
     */
    override fun invoke() {
        setRoundRalneDexTabSheetLambda16(showSheet, false)
        onDismiss()
        setRoundRalneDexTabSheetLambda29(showDialog, false)
        setRoundRalneDexTabSheetLambda8(showPicker, false)
    }
}
