/*
 * Makes the status, navigation and system bars visible and turns navigation bar contrast
 * enforcement back on.
 */
package app.ui.compose2

import com.google.accompanist.systemuicontroller.SystemUiController

suspend fun ShowSystemBarsEffect(systemUi: SystemUiController) {
    systemUi.setStatusBarVisible(true)
    systemUi.setSystemBarsVisible(true)
    systemUi.setNavigationBarVisible(true)
    systemUi.setNavigationBarContrastEnforced(true)
}
