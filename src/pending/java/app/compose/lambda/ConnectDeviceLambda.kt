/*
 * Passes one stored navigation object to a connect-device composable selected by tag, so one class
 * can stand in for several composable bodies.
 */
package app.compose.lambda

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.navigation.ConnectDeviceNav
import com.calvoto.fyardage.ui.navigation.ConnectDeviceNavGraph
import com.calvoto.fyardage.ui.screen.main.device.connect.ConnectDeviceBaseScreen
import com.calvoto.fyardage.ui.screen.main.device.connect.ConnectDeviceScreen
import kotlin.jvm.internal.Lambda

// Shows one of the connect-device composables, chosen by tag.
class ConnectDeviceLambda(val nav: ConnectDeviceNav, val changed: Int, val tag: Int) :
    Lambda<Unit>(2) {
    @Composable
    operator fun invoke() {
		// Tags 0 and 2 both show the nav graph, and any value other than 0, 1 or 2 shows
		// ConnectDeviceScreen.
		when(tag) {
			0 -> ConnectDeviceNavGraph(nav) 
			1 -> ConnectDeviceBaseScreen(nav) 
			2 -> ConnectDeviceNavGraph(nav) 
			else -> ConnectDeviceScreen(nav) 
		}
	} 
}
