/*
 * Forwards the unit, slope, map type and auto score card settings, plus the click callback,
 * unchanged to the given InCourseWaiting's Config. The column scope is passed as an ordinary
 * argument rather than as a receiver.
 */
package app.ui.waiting

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.game.waiting.InCourseWaiting

@Composable
fun InCourseConfigContent(
    inCourseWaiting: InCourseWaiting,
    columnScope: ColumnScope,
    scaleUnit: UserPreferences.Unit,
    useSlope: UserPreferences.UseSlope,
    mapType: UserPreferences.MapType,
    useAutoScoreCard: UserPreferences.UseAutoScoreCard,
    onClick: () -> Unit
) {
    inCourseWaiting.Config(
        columnScope,
        scaleUnit,
        useSlope,
        mapType,
        useAutoScoreCard,
        onClick
    )
}
