/*
 * Maps an integer to one of a fixed set of composables, each called with the same label string. A
 * caller picks a screen by number, then calls the object like a function from composable code.
 */
package app.ui.compose2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.component.ZoomableImage
import com.calvoto.fyardage.ui.navigation.GameNavGraph
import com.calvoto.fyardage.ui.navigation.MainNavGraph
import com.calvoto.fyardage.ui.screen.main.MainNavScreen
import com.calvoto.fyardage.ui.screen.main.config.TitleRow
import com.calvoto.fyardage.ui.screen.main.courses.statelist.StateListScreen
import com.calvoto.fyardage.ui.screen.main.device.config.ConfigAimL20Screen
import com.calvoto.fyardage.ui.screen.main.device.config.ConfigGbWatchScreen
import com.calvoto.fyardage.ui.screen.main.device.config.ConfigVoiceXLScreen
import com.calvoto.fyardage.ui.screen.main.home.ProfileImageView
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.ManualScorecardRegScreen

// Renders the composable picked by screenIndex, passing label as its only argument.
internal class MainNavScreenRecomposer(
    private val label: String,
    private val screenIndex: Int,
) {
    /**
     * Because this is an operator invoke, an instance is called as recomposer() inside
     * composition. Both fields are vals, so an instance always renders the same branch.
     */
    @Composable
    operator fun invoke() {
        // Indexes 0 and 7 both show plain Text, and indexes 2 and 11 both call GameNavGraph. Any
        // index outside 0..12, for example -1 or 13, falls to ManualScorecardRegScreen.
        when (screenIndex) {
            0 -> Text(label)
            1 -> ZoomableImage(label)
            2 -> GameNavGraph(label)
            3 -> MainNavGraph(label)
            4 -> MainNavScreen(label)
            5 -> TitleRow(label)
            6 -> StateListScreen(label)
            7 -> Text(label)
            8 -> ConfigAimL20Screen(label)
            9 -> ConfigGbWatchScreen(label)
            10 -> ConfigVoiceXLScreen(label)
            11 -> GameNavGraph(label)
            12 -> ProfileImageView(label)
            else -> ManualScorecardRegScreen(label)
        }
    }
}
