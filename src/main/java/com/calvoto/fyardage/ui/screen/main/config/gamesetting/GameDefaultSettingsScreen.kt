/*
 * Shows the game default settings screen inside the shared scaffold. GameDefaultSettingsScreen
 * reads the current preferences from the root view model and hands them, with a back action that
 * pops the navigation stack, to GameDefaultSettingsUI. The UI creates a scroll state, a coroutine
 * scope and the context, then passes them with the preferences to GameDefaultSettingsContent,
 * which draws the body.
 */
package com.calvoto.fyardage.ui.screen.main.config.gamesetting

import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.theme.GolfGPSTheme
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import app.settings.update.GameDefaultSettingsContent
import app.settings.update.SettingsComposableLambda

@Composable
fun GameDefaultSettingsScreen() {
    val settingsViewModel: RootViewModel = LocalRootViewModel.current
    val navController = LocalRootNavController.current
    val pref = settingsViewModel.userPreferences.value
    // A null preference value falls back to a fresh default UserPreferences, so the UI always
    // receives an instance.
    GameDefaultSettingsUI(pref?:UserPreferences(), { navController.popBackStack() })
}

@Composable
fun GameDefaultSettingsUI(
    userPreferences: UserPreferences = UserPreferences(),
    onBackClick: () -> Unit = {}
) {
    val scrollState = rememberScrollState()
    // Work launched through this scope by the content is cancelled when this UI leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    ScaffoldDefaultUI(
        title = { SettingsComposableLambda.textLambda() },
        content = { GameDefaultSettingsContent(it, scrollState, userPreferences, coroutineScope, context) }, // Inject UI content
        onNavigate = onBackClick
    )
}




@ExperimentalMaterial3Api
@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    // The preview renders with default preferences and a no-op back action, so it needs no view
    // model or navigation.
    GolfGPSTheme {
        GameDefaultSettingsUI()
    }
}
