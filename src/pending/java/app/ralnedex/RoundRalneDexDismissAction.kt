/*
 * Packs a dismiss callback that hands three Boolean states false through separate helpers and
 * calls the caller's onDismiss between them.
 */
package app.ralnedex

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.setRoundRalneDexTabSheetLambda16
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.setRoundRalneDexTabSheetLambda29
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.setRoundRalneDexTabSheetLambda5

class RoundRalneDexDismissAction(
    private val onDismiss: () -> Unit,
    private val showSheet: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>,
    private val showPicker: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setRoundRalneDexTabSheetLambda16(showSheet, false)
        setRoundRalneDexTabSheetLambda29(showDialog, false)
        // onDismiss runs after the sheet and dialog flags are handed over and before the picker
        // flag is.
        onDismiss()
        setRoundRalneDexTabSheetLambda5(showPicker, false)
    }
}
