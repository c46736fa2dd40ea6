/*
 * Turns each login status into a navigation from the splash screen, keeping the splash up for at
 * least two seconds after startTime. A success goes to the permission screen or the main screen's
 * home tab. A failure goes to the permission screen or sign-in. The BLE service starts only when
 * permissions are already granted. None leaves the splash in place.
 */
package app.splash

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.MainTabNav
import com.calvoto.fyardage.ui.navigation.RootNav
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.server.LoginStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class LoginStatusCollector(
    val startTime: Long,
    val hasPermissions: Boolean,
    val navController: NavHostController,
    val viewModel: RootViewModel,
) : FlowCollector<LoginStatus> {

    /**
     * Flow collection calls emit one value at a time, so a status that is still waiting in its
     * delay holds back the next one.
     */
    override suspend fun emit(value: LoginStatus) {
        handleStatus(value)
    }

    suspend fun handleStatus(status: LoginStatus) {
        suspend fun delayAndNavSuccessWithUser(status: LoginStatus.Success) {
            val user = status.userInfo
            // A success whose user has no usrId is dropped: nothing is emitted and no navigation
            // happens, so the splash stays.
            if (user.usrId == null) return

            viewModel.userInfoFlow.tryEmit(user)
            // This pads the wait to 2000 ms. If 700 ms have passed since startTime, it waits 1300
            // ms. Past 2000 ms, maxOf clamps the wait to 0.
            val delayMillis = maxOf(2000 - (System.currentTimeMillis() - startTime), 0L)
            delay(delayMillis)

            val (route, options) = if (!hasPermissions) {
                RootNav.Permission.route to NavOptionsLambdas.toPermission
            } else {
                viewModel.startBleService()
                // This fills the {tabRoute} placeholder in the main route with the home tab's
                // route.
                RootNav.Main.route.replace("{tabRoute}", MainTabNav.Home.route) to NavOptionsLambdas.toMain
            }

            navController.navigate(route) {
                options.applyNavOptions(this)
            }
        }

        suspend fun delayAndNavFailure() {
            val delayMillis = maxOf(2000 - (System.currentTimeMillis() - startTime), 0L)
            delay(delayMillis)

            val (route, options) = if (!hasPermissions) {
                RootNav.Permission.route to NavOptionsLambdas.toPermissionAlt
            } else {
                viewModel.startBleService()
                RootNav.SignIn.route to NavOptionsLambdas.toSignIn
            }

            navController.navigate(route) {
                options.applyNavOptions(this)
            }
        }

        when (status) {
            is LoginStatus.Success -> delayAndNavSuccessWithUser(status)
            LoginStatus.Failure -> delayAndNavFailure()
            LoginStatus.None -> Unit
        }
    }
}
