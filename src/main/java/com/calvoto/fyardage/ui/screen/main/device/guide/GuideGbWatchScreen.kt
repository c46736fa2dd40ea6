package com.calvoto.fyardage.ui.screen.main.device.guide

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale

import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.ServerSetting
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.component.WebScreen

/**
 * Shows the GB Watch quick guide image for the current UI language. A French locale loads
 * GBWatch_Quick_en.jpg and Korean loads GBWatch_Quick_kr.jpg.
 */
@Composable
fun GuideGbWatchScreen() {
    val navController = LocalRootNavController.current

    // Back pops this screen off the app-level nav stack.
    WebScreen(
        stringResource(R.string.quick_guide_title),
        // Unsupported languages fall back to English; Korean and Japanese images use "kr" and "jp"
        ServerSetting.url("https://cdn.example/doc/QuickGuide/GBWatch_Quick_${
            when (Locale.current.language) {
                "en", "ko", "ja" -> Locale.current.language
                else -> "en"
            }.run {
                if (this == "ko") "kr" else if (this == "ja") "jp" else this
            }
        }.jpg"),
        onBack = { navController.popBackStack() },
    )
}
