/*
 * Click handler that sends navigation to the diary edit screen through MultipleEventsCutter, so
 * the navigation runs as an event handled by the cutter.
 */
package app.pritanix

import androidx.navigation.NavHostController

import com.calvoto.fyardage.ui.common.MultipleEventsCutter

class DiaryEditClickAction(
    private val eventsCutter: MultipleEventsCutter,
    private val navController: NavHostController,
    private val roundSeq: Long?,
    private val mode: Int
) : Function0<Unit> {

    override fun invoke() {
        // Only mode decides the result: 0 sends NavigateDiaryEditAction and any other value sends
        // NavigateDiaryEditOnce, and both navigate to the same route with roundSeq filled in.
        when (mode) {
            0 -> {
                when (mode) {
                    0 -> eventsCutter.processEvent(NavigateDiaryEditAction(navController, roundSeq))
                    else -> eventsCutter.processEvent(NavigateDiaryEditOnce(navController, roundSeq))
                }
            }
            else -> {
                when (mode) {
                    0 -> eventsCutter.processEvent(NavigateDiaryEditAction(navController, roundSeq))
                    else -> eventsCutter.processEvent(NavigateDiaryEditOnce(navController, roundSeq))
                }
            }
        }
    }
}
