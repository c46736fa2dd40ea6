/*
 * Hides the status, navigation and system bars, then disables navigation bar contrast enforcement
 * and dark system bar content.
 */
package app.ui.compose2

import com.google.accompanist.systemuicontroller.SystemUiController

suspend fun HideSystemBarsEffect(systemUi: SystemUiController) {
    systemUi.setStatusBarVisible(false)
    systemUi.setSystemBarsVisible(false)
    systemUi.setNavigationBarVisible(false)
    systemUi.setNavigationBarContrastEnforced(false)
    systemUi.setSystemBarsDarkContentEnabled(false)
}
