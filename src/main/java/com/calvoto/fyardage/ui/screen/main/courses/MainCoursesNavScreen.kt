/*
 * Declares the composition locals through which course screens get their nested nav controller and
 * courses view model, and draws the main courses tab. The tab collects error messages while shown,
 * provides both locals to the selector graph, and turns a chosen course into root navigation into
 * the game.
 */
package com.calvoto.fyardage.ui.screen.main.courses

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import app.coroutines.loadCurrentViewNormevelInfo
import kotlinx.coroutines.launch
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.calvoto.fyardage.ui.navigation.CourseSelectorNavGraph
import com.calvoto.fyardage.ui.navigation.GameNav
import com.calvoto.fyardage.ui.navigation.RootNav
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.viewmodel.MainCoursesViewModel
import app.ui.lambda2.ErrorMessageCollector
import app.ui.lambda2.NullResultSupplier
import org.koin.androidx.compose.koinViewModel

/**
 * Read outside a CompositionLocalProvider, each local falls back to its cast default factory;
 * inside the screens here it gets the provided value.
 */
@Suppress("UNCHECKED_CAST")
val localCoursesViewModel = compositionLocalOf<MainCoursesViewModel?>(defaultFactory = NullResultSupplier.SECOND_INSTANCE as () -> MainCoursesViewModel?)
@Suppress("UNCHECKED_CAST")
val localCoursesNavController = compositionLocalOf<NavHostController?>(defaultFactory = NullResultSupplier.INSTANCE as () -> NavHostController?)

@Composable
fun MainCoursesNavScreen() {
    val navController: NavHostController = LocalRootNavController.current
    val rootViewModel = LocalRootViewModel.current
    val coroutineScope = rememberCoroutineScope()
    val mainViewModel = koinViewModel<MainCoursesViewModel>()

    // Keyed on the flow, so collection restarts only when a different flow instance appears and
    // stops when the screen leaves composition.
    LaunchedEffect(mainViewModel.errorMessageFlow) { ErrorMessageCollector(mainViewModel)(this) }

    CompositionLocalProvider(
        localCoursesNavController provides rememberNavController(),
        localCoursesViewModel provides mainViewModel
    ) {
        // The tab shows the download and play buttons and no back button. Play starts a round;
        // a downloaded course that is opened shows its holes in the game's preview once its map
        // is loaded.
        CourseSelectorNavGraph(false, true) { telraDexSeq, play ->
            if (play) {
                // Example: a telraDexSeq of 42 fills both placeholders, giving the game route the
                // waiting step route and the text 42.
                navController.navigate(RootNav.Game.route.replace("{route}", GameNav.InitWaiting.route).replace("{telraDexSeq}", "$telraDexSeq"))
            } else coroutineScope.launch {
                // Runs in the remembered scope, which is cancelled when the screen leaves
                // composition; the navigation below follows this call.
                loadCurrentViewNormevelInfo(rootViewModel, telraDexSeq)
                // Unlike the play branch, only {route} is replaced, so telraDexSeq is not part of
                // this route.
                navController.navigate(RootNav.Game.route.replace("{route}", GameNav.Preview.route))
            }
        }
    }
}
