/*
 * Holds home screen composable lambdas; surfaceWrapper renders homeUi inside a Material 3 Surface.
 */
package app.home.lambdas

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.calvoto.fyardage.ui.screen.main.home.MainHomeUI

internal object HomeScreenContent {
    val homeUi: @Composable () -> Unit = { MainHomeUI() }
    val surfaceWrapper: @Composable () -> Unit = { Surface { homeUi() } }
}
