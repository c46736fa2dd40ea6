/*
 * Maps a page index to one device-connect page composable, grouped by device: indices 0–1 are
 * AimL20, 2–4 are GBWatch, 5–6 are GBVoiceXLRC, and 7 onward are GBVoiceXL.
 */
package app.device.connect

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.screen.main.device.connect.AimL20Page1
import com.calvoto.fyardage.ui.screen.main.device.connect.AimL20Page2
import com.calvoto.fyardage.ui.screen.main.device.connect.GBVoiceXLPage1
import com.calvoto.fyardage.ui.screen.main.device.connect.GBVoiceXLPage2
import com.calvoto.fyardage.ui.screen.main.device.connect.GBVoiceXLRCPage1
import com.calvoto.fyardage.ui.screen.main.device.connect.GBVoiceXLRCPage2
import com.calvoto.fyardage.ui.screen.main.device.connect.GBWatchPage1
import com.calvoto.fyardage.ui.screen.main.device.connect.GBWatchPage2
import com.calvoto.fyardage.ui.screen.main.device.connect.GBWatchPage3

/** page → @Composable 화면 매핑 */
@Composable
fun ColumnScope.PageDispatcher(page: Int) {
    // Only the indices 0 through 7 are matched explicitly; any other value, including negatives,
    // falls through to the else branch.
    when (page) {
        0 -> AimL20Page1()
        1 -> AimL20Page2()

        2 -> GBWatchPage1()
        3 -> GBWatchPage2()
        4 -> GBWatchPage3()

        5 -> GBVoiceXLRCPage1()
        6 -> GBVoiceXLRCPage2()

        7 -> GBVoiceXLPage1()
        else -> {
            // For example, page 8, page 12 and page -1 all render GBVoiceXLPage2.
            GBVoiceXLPage2()
        }
    }
}
