/*
 * Shows the photo scoring guide page in a WebScreen whose back action pops the root nav stack.
 */
package com.calvoto.fyardage.ui.screen.main.scorecard.help

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.App
import com.calvoto.fyardage.ui.component.WebScreen
import com.calvoto.fyardage.ui.screen.LocalRootNavController

@Composable
fun PhotoScoringHelpScreen() {
    val navHostController = LocalRootNavController.current
    // The URL is rebuilt on each composition from App.otherWebServer and App.language.
    val url = "${App.otherWebServer}/common/app/scorecard/guide?lang=${App.language}"
    WebScreen(
        title = "포토 스코어링 이용안내",
        url = url,
        onBack = { navHostController.popBackStack() }
    )
}
