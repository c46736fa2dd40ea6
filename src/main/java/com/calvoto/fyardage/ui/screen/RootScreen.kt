/*
 * Builds the root Compose tree. RootScreen sorts the window width into a LayoutType, takes the
 * root view model from Koin and a remembered nav controller, and publishes all three through
 * composition locals, so screens below can read them without parameters. NavContent then draws the
 * themed NavHost with the loading overlay above it. observeLifecycle registers the view model with
 * the host lifecycle for as long as RootScreen stays composed.
 */
package com.calvoto.fyardage.ui.screen

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import app.nav.listener.AnimatedSurfaceContent
import app.nav.listener.DestinationListenerEffect
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.calvoto.fyardage.ui.navigation.RootNav
import com.calvoto.fyardage.ui.navigation.fadeOutTransition
import com.calvoto.fyardage.ui.navigation.leftEnterTransition
import com.calvoto.fyardage.ui.navigation.rightEnterTransition
import com.calvoto.fyardage.ui.navigation.rootGraph
import com.calvoto.fyardage.ui.theme.GolfGPSTheme
import com.calvoto.fyardage.viewmodel.RootViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Reading this outside a provider falls back to COMPACT, while the next two locals throw instead,
 * because they have no sensible default.
 */
val LocalLayoutType: ProvidableCompositionLocal<LayoutType> = compositionLocalOf { LayoutType.COMPACT }
val LocalRootViewModel: ProvidableCompositionLocal<RootViewModel> =
    compositionLocalOf { error("No RootViewModel provided") }
val LocalRootNavController: ProvidableCompositionLocal<NavHostController> =
    compositionLocalOf { error("No NavHostController provided") }

@Composable
fun RootScreen() {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Each bound is exclusive, so a width of exactly 600 dp becomes MEDIUM, and a 411 dp phone
    // becomes COMPACT.
    val layoutType = when {
        screenWidthDp < 340 -> LayoutType.MICRO
        screenWidthDp < 600 -> LayoutType.COMPACT
        screenWidthDp < 840 -> LayoutType.MEDIUM
        else -> LayoutType.EXPANDED
    }

    val rootViewModel: RootViewModel = koinViewModel()
    val navController: NavHostController = rememberNavController()

    // Registers the view model as a lifecycle observer; the effect inside keeps it from being
    // added again on each recomposition.
    rootViewModel.observeLifecycle(LocalLifecycleOwner.current.lifecycle)

    // The constant key runs this once when RootScreen enters composition, not on later
    // recompositions.
    LaunchedEffect(key1 = true) {
        rootViewModel.hideLoadingLaunch()
    }

    // Back presses are swallowed while loading
    BackHandler(enabled = rootViewModel.isLoading.value, onBack = {})

    // Everything composed inside this block, including every destination of the NavHost, sees
    // these values.
    CompositionLocalProvider(
        LocalRootViewModel provides rootViewModel,
        LocalRootNavController provides navController,
        LocalLayoutType provides layoutType
    ) {
        NavContent(navHostController = navController, rootViewModel = rootViewModel)
    }
}

/**
 * Adds the observer when the effect starts and removes it when the caller leaves composition; if a
 * different lifecycle is passed, it moves the observer to the new one.
 */
@Composable
fun <LO : LifecycleObserver> LO.observeLifecycle(lifecycle: Lifecycle) {
    DisposableEffect(key1 = lifecycle) {
        lifecycle.addObserver(this@observeLifecycle)
        onDispose {
            lifecycle.removeObserver(this@observeLifecycle)
        }
    }
}

/**
 * The app's theme and the root NavHost on the controller RootScreen provides, starting at the
 * splash screen. While the root view model is loading, the loading image covers the screens.
 */
@Composable
fun NavContent(navHostController: NavHostController, rootViewModel: RootViewModel) {
    GolfGPSTheme {
        // Keyed on the controller, so the effect is disposed and rebuilt if a new controller is
        // passed.
        DisposableEffect(navHostController, DestinationListenerEffect(navHostController))
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            NavHost(
                navController = navHostController,
                startDestination = RootNav.Splash.route,
                enterTransition = leftEnterTransition,
                exitTransition = fadeOutTransition,
                popEnterTransition = rightEnterTransition,
                popExitTransition = fadeOutTransition,
                builder = rootGraph,
            )
            // Composed after the NavHost inside the same Surface, so it draws on top of the
            // current destination while loading is true.
            AnimatedVisibility(visible = rootViewModel.isLoading.value) { AnimatedSurfaceContent(this) }
        }
    }
}
