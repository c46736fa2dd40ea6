/*
 * Drives a looping frame sequence for a watch illustration by writing to two caller-owned Compose
 * states: the current frame and a visibility flag. Each pass of the loop reads the current frame,
 * waits, then advances to the next screen, with a 200 ms Empty frame inserted between screens.
 */
package app.device.connect

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.ui.screen.main.device.connect.GBWatchPage2Frame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class GBWatchPage2Animator(
    private val frameState: MutableState<GBWatchPage2Frame>,
    private val visibleState: MutableState<Boolean>
) {
    private val frame: GBWatchPage2Frame
        get() = frameState.value

    private fun setFrame(frame: GBWatchPage2Frame) {
        frameState.value = frame
    }

    private fun setVisible(visible: Boolean) {
        visibleState.value = visible
    }

    // Cycles the watch illustration through its frames until the scope is cancelled.
    suspend fun CoroutineScope.animate() {
        while (isActive) {
            // Because this branches on the state's current value, any outside write to frameState
            // changes where the cycle continues.
            when (frame) {
                GBWatchPage2Frame.HomeWithoutBt -> {
                    setVisible(true)
                    delay(2500)
                    setFrame(GBWatchPage2Frame.Empty)
                    delay(200)
                    setFrame(GBWatchPage2Frame.MainMenu)
                }
                GBWatchPage2Frame.MainMenu -> {
                    delay(2500)
                    setFrame(GBWatchPage2Frame.Empty)
                    delay(200)
                    setFrame(GBWatchPage2Frame.BtMenu)
                }
                GBWatchPage2Frame.BtMenu -> {
                    delay(2500)
                    setFrame(GBWatchPage2Frame.Empty)
                    delay(200)
                    setFrame(GBWatchPage2Frame.HomeWithBt)
                }
                GBWatchPage2Frame.HomeWithBt -> {
                    // This is the longest hold. The illustration then hides for 500 ms, and the
                    // HomeWithoutBt branch makes it visible again.
                    delay(5000)
                    setVisible(false)
                    delay(500)
                    setFrame(GBWatchPage2Frame.HomeWithoutBt)
                }
                else -> {
                    // Any other frame, including Empty, resets the loop to HomeWithoutBt. This
                    // branch does not suspend, so the next pass begins immediately.
                    setFrame(GBWatchPage2Frame.HomeWithoutBt)
                }
            }
        }
    }
}
