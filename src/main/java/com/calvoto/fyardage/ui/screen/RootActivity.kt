/*
 * Single activity hosting the app: on creation it installs the AndroidX splash screen and then
 * hands the window's content to the RootScreen composable.
 */
package com.calvoto.fyardage.ui.screen

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

class RootActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()
        setContent {
            RootScreen()
        }
    }
}
