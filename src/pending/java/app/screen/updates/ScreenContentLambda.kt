/*
 * Composable callback that picks one screen or preview by its id and draws it. Ids 0 to 5 name
 * fixed screens, and any other id falls back to TutorialScreen.
 */
package app.screen.updates

import androidx.compose.runtime.Composable

import com.calvoto.fyardage.ui.screen.signin.signup.SignUpEmailScreen
import com.calvoto.fyardage.ui.screen.signin.signup.SignUpPreview
import com.calvoto.fyardage.ui.screen.splash.SplashPreview
import com.calvoto.fyardage.ui.screen.splash.SplashScreen
import com.calvoto.fyardage.ui.screen.splash.SplashUI
import com.calvoto.fyardage.ui.screen.tutorial.TutorialPreview
import com.calvoto.fyardage.ui.screen.tutorial.TutorialScreen

class ScreenContentLambda(
    val flags: Int,
    val id: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // For example, id 6 and id -1 both reach the else branch and draw TutorialScreen.
        when (id) {
            0 -> SignUpEmailScreen()
            1 -> SignUpPreview()
            2 -> SplashPreview()
            3 -> SplashScreen()
            4 -> SplashUI()
            5 -> TutorialPreview()
            else -> TutorialScreen()
        }
    }
}
