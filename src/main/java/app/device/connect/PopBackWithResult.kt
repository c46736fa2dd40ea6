package app.device.connect

import androidx.navigation.NavHostController
import kotlinx.coroutines.delay

suspend fun popBackWithResult(navController: NavHostController) {
    // Set result to in the previous Back Stack Entry
    navController.previousBackStackEntry?.savedStateHandle?.set(
        "Result",
        true
    )
    // Wait a bit before navigating back
    delay(500)
    // The pop happens even when there is no previous entry and so no result was stored.
    navController.popBackStack()
}
