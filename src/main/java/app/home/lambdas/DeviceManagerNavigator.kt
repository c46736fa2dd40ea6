/*
 * Flow collector that navigates to the device manager route on each emission, but only while a
 * record is selected and the connected flag is set.
 */
package app.home.lambdas

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.calvoto.fyardage.ui.navigation.RootNav

import kotlinx.coroutines.flow.FlowCollector

private class DeviceManagerNavigator(
    private val navController: NavHostController,
    private val selectedRecordState: MutableState<Any?>,
    private val connectedState: MutableState<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The emitted Boolean itself is ignored, and each emission that passes this check
        // navigates again.
        if (selectedRecordState.value != null && connectedState.value) {
            navController.navigate(RootNav.DeviceManager.route)
        }
    }
}
