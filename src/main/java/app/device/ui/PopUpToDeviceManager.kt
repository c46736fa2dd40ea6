/*
 * Reusable navigation options that pop back to the DeviceManager route, keeping that destination
 * on the stack.
 */
package app.device.ui

import androidx.navigation.NavOptionsBuilder
import com.calvoto.fyardage.ui.navigation.RootNav

object PopUpToDeviceManager : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(RootNav.DeviceManager.route)
    }
}
