/*
 * Saves an IP location pair on the round's hole info, along with the carry distance to show for
 * each golfer.
 */
package app.ui.compose2

import com.calvoto.fyardage.support.matrix.AppLocation
import com.calvoto.fyardage.viewmodel.GameViewModel

private suspend fun ipLocationUpdater(
    roundHoleInfo: GameViewModel.RoundHoleInfo,
    primaryLocation: AppLocation,
    secondaryLocation: AppLocation,
    useFirst: Boolean,
    primaryMetersRounded: Double?,
    secondaryMetersRounded: Double?
) {
    // The first golfer's distance follows useFirst, but the second golfer always gets the
    // secondary value. For example, useFirst false with 150 and 140 stores 140 for both.
    val displayGolferToCarry = (if (useFirst) primaryMetersRounded else secondaryMetersRounded)
    roundHoleInfo.setIpLocation(
        ipa1 = primaryLocation,
        ipa2 = secondaryLocation,
        firstGolferGpsCourse = useFirst,
        firstGolferGpsGolferToCarry = displayGolferToCarry,
        secondGolferGpsGolferToCarry = secondaryMetersRounded
    )
}
