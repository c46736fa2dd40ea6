/*
 * Holds the round settings, the dismissal flag and the action callback for a GameInitWaiting, and
 * passes them unchanged to its UI composable when Content is composed.
 */
package app.ui.waiting

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.game.waiting.GameInitWaiting

internal class GameInitWaitingContent(
    private val waiting: GameInitWaiting,
    private val unit: UserPreferences.Unit,
    private val slope: UserPreferences.UseSlope,
    private val mapType: UserPreferences.MapType,
    private val autoScoreCard: UserPreferences.UseAutoScoreCard,
    private val dismissed: Boolean,
    private val onAction: () -> Unit,
) {
    /**
     * The values are fixed at construction, so showing different settings needs a new instance.
     */
    @Composable
    fun Content() {
        waiting.UI(
            unit,
            slope,
            mapType,
            autoScoreCard,
            dismissed,
            onAction,
        )
    }
}
