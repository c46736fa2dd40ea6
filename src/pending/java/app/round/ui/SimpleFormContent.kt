/*
 * Holds score data and a change callback, then forwards them unchanged to SimpleForm when
 * composed.
 */
package app.round.ui

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.game.round.SimpleForm
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

/**
 * Composes [SimpleForm] with the captured score data.
 */
class SimpleFormContent(
    private val info: RoundScoreInfo,
    private val score: UserPreferences.Score,
    private val index: Int,
    private val onChange: (Int) -> Unit,
) {
    /**
     * This is not a scope extension, so it can be called from any composable context.
     */
    @Composable
    operator fun invoke() {
        SimpleForm(
            info = info,
            score = score,
            index = index,
            onChange = onChange,
        )
    }
}
