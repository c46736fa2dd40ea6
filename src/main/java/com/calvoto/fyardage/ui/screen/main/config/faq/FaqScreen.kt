/*
 * Opens the FAQ in a web screen whose URL joins the configured server base, a header-off flag, the
 * current app language and a fragment, and pops the stack on back.
 */
package com.calvoto.fyardage.ui.screen.main.config.faq

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.component.WebScreen
import com.calvoto.fyardage.ui.screen.LocalRootNavController

@Composable
fun FaqScreen() {
    val navController = LocalRootNavController.current
    WebScreen(
        title = stringResource(id = R.string.main_drawer_faq),
        url = App.otherWebServer + "/faq/list?header=false&lang=" + App.language + "#GOLF%20GPS",
        onBack = { navController.popBackStack() }
    )
}
