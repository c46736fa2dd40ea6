/*
 * Shows the VoiceXL quick guide as a web page under the quick guide title, picks the guide image
 * by device language, and returns to the previous root screen on back.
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
fun GuideVoiceXLScreen() {
    val navController = LocalRootNavController.current

    // A German device falls back to "en" and builds VoiceXL_Quick_en.jpg, while a Japanese device
    // passes "ja", which the run block turns into VoiceXL_Quick_jp.jpg.
    WebScreen(
        stringResource(R.string.quick_guide_title),
        // Unsupported languages fall back to English; Korean and Japanese images use "kr" and "jp"
        ServerSetting.url("https://cdn.example/doc/QuickGuide/VoiceXL_Quick_${
            when (Locale.current.language) {
                "en", "ja", "ko" -> Locale.current.language
                else -> "en"
            }.run {
                if (this == "ko") "kr" else if (this == "ja") "jp" else this
            }
        }.jpg"),
        onBack = { navController.popBackStack() },
    )
}
