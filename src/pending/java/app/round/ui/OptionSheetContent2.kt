/*
 * Bundles the option sheet's values and callbacks into an object usable as a no-argument
 * composable lambda, and passes each one unchanged to OptionSheet when invoked. The values are
 * captured when the object is built, so showing changed preferences needs a new instance. The
 * callbacks only report changes; they do not update this object.
 */
package app.round.ui

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.support.datastore.RoundHealthInfo
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.game.round.OptionSheet

/**
 * roundInfo and healthInfo may be null and are passed through as null, leaving that case to
 * OptionSheet.
 */
class OptionSheetContent2(
    private val roundInfo: RoundInfo?,
    private val healthInfo: RoundHealthInfo?,
    private val unit: UserPreferences.Unit,
    private val slope: UserPreferences.UseSlope,
    private val mapType: UserPreferences.MapType,
    private val autoScoreCard: UserPreferences.UseAutoScoreCard,
    private val onUnitChange: (UserPreferences.Unit) -> Unit,
    private val onSlopeChange: (UserPreferences.UseSlope) -> Unit,
    private val onMapTypeChange: (UserPreferences.MapType) -> Unit,
    private val onAutoScoreCardChange: (UserPreferences.UseAutoScoreCard) -> Unit,
    private val onRoundEdit: () -> Unit,
    private val onHealthEdit: () -> Unit,
    private val onClose: () -> Unit,
) : @Composable (() -> Unit) {
    @Composable
    override operator fun invoke() {
        OptionSheet(
            roundInfo = roundInfo,
            healthInfo = healthInfo,
            unit = unit,
            slope = slope,
            mapType = mapType,
            autoScoreCard = autoScoreCard,
            onUnitChange = onUnitChange,
            onSlopeChange = onSlopeChange,
            onMapTypeChange = onMapTypeChange,
            onAutoScoreCardChange = onAutoScoreCardChange,
            onRoundEdit = onRoundEdit,
            onHealthEdit = onHealthEdit,
            onClose = onClose,
        )
    }
}
