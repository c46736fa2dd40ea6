/*
 * Shows the L20 quick guide as a web page under the quick guide title, picks the guide image by
 * device language, and returns to the previous root screen on back.
 */
package com.calvoto.fyardage.ui.screen.main.device.guide

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale

import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.ServerSetting
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.component.WebScreen

@Composable
fun GuideAimL20Screen() {
    val navController = LocalRootNavController.current

    // A French device falls back to "en" and builds L20_Quick_en.jpg, while a Korean device passes
    // "ko", which the run block turns into L20_Quick_kr.jpg.
    WebScreen(
        stringResource(R.string.quick_guide_title),
        // Unsupported languages fall back to English; Korean and Japanese images use "kr" and "jp"
        ServerSetting.url("https://cdn.example/doc/QuickGuide/L20_Quick_${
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
