/*
 * Wraps a screen choice and a click callback in a composable. screenType 0 shows the remote config
 * page, 1 shows the guide dialog, and any other value, such as 2 or -1, shows the tutorial. Each
 * screen receives the same onClick.
 */
package app.config.callbacks

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.screen.main.device.config.RemoteConfigPage
import com.calvoto.fyardage.ui.screen.main.rounds.GuideDialog
import com.calvoto.fyardage.ui.screen.tutorial.TutorialUI

class ConfigPageComposableLambda(
    private val onClick: () -> Unit,
    private val screenType: Int
) {
    
    @Composable
    operator fun invoke() {
        // screenType selects which composable is recomposed
        when (screenType) {
            0 -> {
                RemoteConfigPage(
                    onClick
                )
            }
            1 -> {
                GuideDialog(
                    onClick
                )
            }
            else -> {
                TutorialUI(
                    onClick
                )
            }
        }
    }
}
