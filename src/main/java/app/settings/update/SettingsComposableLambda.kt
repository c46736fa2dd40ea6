/*
 * Picks one of two composables by index. 0 draws the game default settings title text, and any
 * other index draws GameDefaultSettingsUI.
 */
package app.settings.update

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.main.config.gamesetting.GameDefaultSettingsUI

class SettingsComposableLambda(private val index: Int) {
    @Composable
    operator fun invoke() {
        when (index) {
            0 -> {
                Text(stringResource(R.string.config_setting_game_default_setting_title))
            }
            else -> {
                GameDefaultSettingsUI()
            }
        }
    }

    companion object {
        /**
         * Shared instances for both branches. Index 1, like any value other than 0, falls to the
         * else branch.
         */
        val textLambda = SettingsComposableLambda(0)
        val gameSettingsLambda = SettingsComposableLambda(1)
    }
}
