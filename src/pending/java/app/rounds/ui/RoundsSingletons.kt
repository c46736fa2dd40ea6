/*
 * Picks one of four fixed rounds-screen pieces by its kind number at composition time.
 */
package app.rounds.ui

import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.main.rounds.MainRoundsBaseUI

class RoundsSingletons(
    private val kind: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Kinds 0 to 2 map to fixed content; 3 and any other value wrap the kind 2 instance in a
        // Surface, so it ends up drawing MainRoundsBaseUI.
        when (kind) {
            0 -> Text(text = stringResource(id = R.string.record_list_diff))
            1 -> Text(text = stringResource(id = R.string.record_list_member))
            2 -> MainRoundsBaseUI()
            else -> Surface(content = roundsBaseUi)
        }
    }
    /**
     * Shared instances, one per kind handled above.
     */
    companion object {
        val emptyRoundsTitle = RoundsSingletons(0)
        val roundsTitle = RoundsSingletons(1)
        val roundsBaseUi = RoundsSingletons(2)
        val roundsSurface = RoundsSingletons(3)
    }
}
