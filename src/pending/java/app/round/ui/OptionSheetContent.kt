/*
 * Renders OptionSheet with the round data, the current preferences and their change callbacks
 * passed through unchanged, plus a dismiss callback built from sheetVisible. The dismiss callback
 * is read from this composition's slot storage, so a recomposition with the same sheetVisible gets
 * back the instance it stored before.
 */
package app.round.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.box.RememberHelper
import com.calvoto.fyardage.support.datastore.RoundHealthInfo
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.game.round.OptionSheet

@Composable
fun ColumnScope.OptionSheetContent(
    roundInfo: RoundInfo,
    healthInfo: RoundHealthInfo,
    unitPref: UserPreferences.Unit,
    slopePref: UserPreferences.UseSlope,
    mapTypePref: UserPreferences.MapType,
    autoScoreCardPref: UserPreferences.UseAutoScoreCard,
    onUnitChanged: (UserPreferences.Unit) -> Unit,
    onSlopeChanged: (UserPreferences.UseSlope) -> Unit,
    onMapTypeChanged: (UserPreferences.MapType) -> Unit,
    onAutoScoreCardChanged: (UserPreferences.UseAutoScoreCard) -> Unit,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    sheetVisible: MutableState<Boolean>
) {
    // The dismiss action is created again only when sheetVisible changes
    val composer = currentComposer
    // Opens a replaceable group so that the slot reads below line up by position on every
    // recomposition. It has to be closed by endReplaceableGroup before OptionSheet is called.
    composer.startReplaceableGroup(1157296644)
    // changed also records sheetVisible in the slot table, so it must run on every composition and
    // before rememberedValue to keep the slot order stable.
    val changed = composer.changed(sheetVisible)
    val remembered = composer.rememberedValue()
    @Suppress("UNCHECKED_CAST")
    val onDismiss = (if (changed || remembered === Composer.Empty) {
        // The result must be a () -> Unit, or the cast below throws.
        RememberHelper.createRememberedValue(sheetVisible, 3, composer)
    } else {
        remembered
    }) as () -> Unit
    composer.endReplaceableGroup()
    OptionSheet(
        roundInfo,
        healthInfo,
        unitPref,
        slopePref,
        mapTypePref,
        autoScoreCardPref,
        onUnitChanged,
        onSlopeChanged,
        onMapTypeChanged,
        onAutoScoreCardChanged,
        onPrimaryAction,
        onSecondaryAction,
        onDismiss
    )
}
