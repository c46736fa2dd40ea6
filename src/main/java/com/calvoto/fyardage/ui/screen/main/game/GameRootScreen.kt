/*
 * Hosts the nested game navigation graph. It creates its own nav controller and a Koin-provided
 * GameViewModel, then shares them and the selected sequence through composition locals, so screens
 * inside GameNavGraph read them without parameters. The graph starts at the given route, and
 * destination changes are logged.
 */
package com.calvoto.fyardage.ui.screen.main.game

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.calvoto.fyardage.ui.navigation.GameNavGraph
import com.calvoto.fyardage.viewmodel.GameViewModel
import org.koin.androidx.compose.koinViewModel
import timber.log.Timber

/**
 * Reading any of these locals outside GameNavScreen's provider makes error() throw an
 * IllegalStateException.
 */
val LocalGameViewModel = compositionLocalOf<GameViewModel> { error("gameViewModel not provided") }
val LocalGameNavController = compositionLocalOf<NavHostController> { error("gameViewModel not provided") }
/**
 * Nullable, so a null selectedGolfSeq is provided as is and is distinct from the missing-provider
 * error.
 */
val LocalTelraDexSeq = compositionLocalOf<Long?> { error("gameViewModel not provided") }

@Composable
fun GameNavScreen(route: String, selectedGolfSeq: Long?) {
    Timber.d("route $route")
    Timber.d("selectedTelraDex $selectedGolfSeq")
    // This controller drives only the nested game graph, separate from LocalRootNavController.
    val navController = rememberNavController()
    val gameViewModel = koinViewModel<GameViewModel>()
    CompositionLocalProvider(
        LocalGameViewModel provides gameViewModel,
        LocalGameNavController provides navController,
        LocalTelraDexSeq provides selectedGolfSeq,
    ) {
        // Keyed on the controller, the listener is added once and removed on dispose, so
        // recompositions do not register duplicate listeners.
        DisposableEffect(navController) {
            val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
                Timber.d("destination ${destination.route}")
            }
            navController.addOnDestinationChangedListener(listener)
            onDispose {
                navController.removeOnDestinationChangedListener(listener)
            }
        }
        GameNavGraph(route)
    }
}
