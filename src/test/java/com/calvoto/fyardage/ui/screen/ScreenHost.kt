package com.calvoto.fyardage.ui.screen

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import com.calvoto.fyardage.viewmodel.RootViewModel
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import org.robolectric.Shadows.shadowOf

/**
 * Screens of the graphs on a plain activity, as the root screen hosts them: the root view model and
 * navigation controller provided, the given routes registered, and the run's own Koin (each test's
 * App starts Koin anew).
 */
class ScreenHost {
    // Effects resume on the main thread, as the device's Compose dispatcher does
    @OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
    val compose = createAndroidComposeRule<ComponentActivity>(kotlinx.coroutines.Dispatchers.Main)
    val rule: TestRule = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val app = ApplicationProvider.getApplicationContext<android.app.Application>()
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                base.evaluate()
            }
        }
    }.around(compose)
    lateinit var rootNav: NavHostController
    lateinit var rootViewModel: RootViewModel

    /** Shows the graph at [start] ("start" is an empty screen to navigate from). */
    fun show(start: String, graph: NavGraphBuilder.() -> Unit) = compose.setContent {
        KoinAndroidContext {
            rootViewModel = koinViewModel()
            rootNav = rememberNavController()
            CompositionLocalProvider(LocalRootViewModel provides rootViewModel, LocalRootNavController provides rootNav) {
                NavHost(rootNav, startDestination = start) {
                    composable("start") {}
                    graph()
                }
            }
        }
    }
}
