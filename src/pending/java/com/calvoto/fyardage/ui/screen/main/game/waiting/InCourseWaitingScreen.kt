/*
 * Renders a Compose preview of the in-course waiting UI using fixed preference values.
 */
package com.calvoto.fyardage.ui.screen.main.game.waiting

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.calvoto.fyardage.support.datastore.UserPreferences

@Preview
@Composable
fun PreviewInCourseWaiting() {
    // Each setting is hard-coded, so the preview shows only this one configuration.
    InCourseWaiting.UI(
        unit = UserPreferences.Unit.Meter,
        useSlope = UserPreferences.UseSlope.On,
        mapType = UserPreferences.MapType.Dual,
        useAutoScoreCard = UserPreferences.UseAutoScoreCard.On,
    )
}
