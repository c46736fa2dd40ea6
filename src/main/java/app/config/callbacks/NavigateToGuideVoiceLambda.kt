/*
 * Opens the RootNav.GuideVoiceXL route, pushing it onto the back stack above the current screen.
 */
package app.config.callbacks

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.RootNav

class NavigateToGuideVoiceLambda(
    val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(RootNav.GuideVoiceXL.route)
    }
}
