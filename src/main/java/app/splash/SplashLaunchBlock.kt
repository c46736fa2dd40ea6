/*
 * Starts the splash flow. It records the start time, runs initRecords, and reads the permission
 * grant once. It then feeds login statuses, minus consecutive repeats, into LoginStatusCollector.
 */
package app.splash

import androidx.navigation.NavHostController
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.calvoto.fyardage.viewmodel.SplashViewModel
import com.google.accompanist.permissions.MultiplePermissionsState
import kotlinx.coroutines.flow.distinctUntilChanged

class SplashLaunchBlock(
    val viewModel: RootViewModel,
    val permissionsState: MultiplePermissionsState,
    val splashViewModel: SplashViewModel,
    val navController: NavHostController,
) {
    suspend fun run() {
        // This is taken before initRecords, so that call's duration counts toward the collector's
        // two-second minimum.
        val startTime = System.currentTimeMillis()
        viewModel.initRecords()
        // This is read once, so a grant that comes during collection does not change the route the
        // collector picks.
        val hasPermissions = permissionsState.allPermissionsGranted
        // Equal consecutive statuses are skipped, so one outcome does not navigate twice in a row.
        splashViewModel.loginStatusFlow
            .distinctUntilChanged { old, new -> old == new }
            .collect(
                LoginStatusCollector(
                    startTime = startTime,
                    hasPermissions = hasPermissions,
                    navController = navController,
                    viewModel = viewModel,
                ),
            )
    }
}
