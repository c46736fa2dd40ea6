package com.calvoto.fyardage.ui.screen.main.scorecard.photo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.calvoto.fyardage.viewmodel.MibeToViewModel
import mibeto.ui.lambdas.MibeToNavContent
import org.koin.androidx.compose.koinViewModel

/**
 * Reading this outside the provider in MibeToNavScreen throws, so callers must sit beneath
 * that provider.
 */
val LocalMibeToViewModel: ProvidableCompositionLocal<MibeToViewModel> =
    compositionLocalOf { error("No MibeToViewModel provided") }

/**
 * Same rule: no default controller exists.
 */
val LocalMibeToNavController: ProvidableCompositionLocal<NavHostController> =
    compositionLocalOf { error("No NavHostController provided") }

@Composable
fun MibeToNavScreen() {
    val navController = rememberNavController()
    val viewModel: MibeToViewModel = koinViewModel()
    CompositionLocalProvider(
        LocalMibeToViewModel provides viewModel,
        LocalMibeToNavController provides navController,
    ) {
        // Keeps a destination listener registered while this screen is in composition.
        DisposableEffect(navController) {
            val destinationListener = NavController.OnDestinationChangedListener { _, _, _ -> }
            navController.addOnDestinationChangedListener(destinationListener)
            // Compose calls dispose on this result when navController changes or the screen leaves
            // composition, so each added listener is removed exactly once.
            DestinationListenerDisposable(navController, destinationListener)
        }
        // The photo scorecard's own graph (registration, partner search) on the nested controller.
        MibeToNavContent(navController)()
    }
}
