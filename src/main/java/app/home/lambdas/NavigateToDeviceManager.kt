/*
 * Function object that, when invoked, navigates the held NavHostController to
 * RootNav.DeviceManager's route.
 */
package app.home.lambdas

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.RootNav

class NavigateToDeviceManager(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(RootNav.DeviceManager.route)
    }
}
