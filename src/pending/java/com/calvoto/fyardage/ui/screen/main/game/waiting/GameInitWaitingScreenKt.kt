/*
 * Compose preview that draws the initial waiting screen UI with fixed preference values, so it can
 * be viewed without a running game.
 */
package com.calvoto.fyardage.ui.screen.main.game.waiting

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.calvoto.fyardage.support.datastore.UserPreferences

@Composable
@Preview
internal fun PreviewGameWaiting() {
    GameInitWaiting.UI(
        distanceUnit = UserPreferences.Unit.Meter,
        useSlopeFactor = UserPreferences.UseSlope.On,
        shownMap = UserPreferences.MapType.Dual,
        useAutoScoreCard = UserPreferences.UseAutoScoreCard.On,
        isFirstLaunch = false
    )
}
