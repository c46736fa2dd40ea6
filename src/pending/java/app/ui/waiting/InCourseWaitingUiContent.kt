package app.ui.waiting

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.game.waiting.InCourseWaiting

/** Content lambda that draws InCourseWaiting.UI. */
internal fun inCourseWaitingUiContent(
    waitingScreen: InCourseWaiting,
    unit: UserPreferences.Unit,
    useSlope: UserPreferences.UseSlope,
    mapType: UserPreferences.MapType,
    useAutoScoreCard: UserPreferences.UseAutoScoreCard,
    onClick: () -> Unit,
): @Composable () -> Unit = {
    waitingScreen.UI(unit, useSlope, mapType, useAutoScoreCard, onClick)
}
