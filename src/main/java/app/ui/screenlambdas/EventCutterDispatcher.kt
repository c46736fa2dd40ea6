/*
 * Turns a single untyped value into one of three navigation actions, chosen by mode. It passes
 * that action to the event cutter's processEvent instead of navigating directly.
 */
package app.ui.screenlambdas

import androidx.navigation.NavHostController
import app.device.connect.NavigateToSpeakerConnect
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice

class EventCutterDispatcher(
    private val eventCutter: MultipleEventsCutter,
    private val navController: NavHostController,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // The value must match the mode: a Long round sequence for modes 0 and 1, and a GBDevice
        // for any other mode. A mismatched value or null throws at the cast.
        when (mode) {
            0 -> {
                val seq = value as Long
                eventCutter.processEvent(
                    NavigatePritaNixAction(navController, seq)
                )
            }
            1 -> {
                val seq = value as Long
                eventCutter.processEvent(
                    NavigateRoundDiaryEditAction(navController, seq)
                )
            }
            else -> {
                val device = value as GBDevice
                eventCutter.processEvent(
                    NavigateToSpeakerConnect(navController, device)
                )
            }
        }
    }
}
