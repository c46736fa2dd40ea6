/*
 * Wraps one step of a flow as a no-argument function that calls onDone and writes one value into
 * phaseState. Step 0 sets the connection phase to Scan, 1 hides the round diary sheet, 2 shows the
 * sheet set by setRoundRalneDexSheetVisible, and any other step clears the partner search query.
 */
package app.device.connect

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.ui.screen.main.device.connect.ConnectionPhase
import com.calvoto.fyardage.ui.screen.main.device.connect.setAddDeviceDialogPhase
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.setRoundDiarySheetVisible
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.setRoundRalneDexSheetVisible
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.partner.setPartnerSearchQuery

class ConnectStepAction(
    private val step: Int,
    private val phaseState: MutableState<*>,
    private val onDone: () -> Unit,
) : () -> Unit {
    /**
     * These casts are unchecked, so the value type of phaseState must match the step.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Steps 0 and 1 call onDone before writing the state, while step 2 and any other step call
        // it after.
        when (step) {
            0 -> {
                onDone()
                setAddDeviceDialogPhase(phaseState as MutableState<ConnectionPhase>, ConnectionPhase.Scan)
            }

            1 -> {
                onDone()
                setRoundDiarySheetVisible(phaseState as MutableState<Boolean>, false)
            }

            2 -> {
                setRoundRalneDexSheetVisible(phaseState as MutableState<Boolean>, true)
                onDone()
            }

            else -> {
                setPartnerSearchQuery(phaseState as MutableState<String>, "")
                onDone()
            }
        }
    }
}
