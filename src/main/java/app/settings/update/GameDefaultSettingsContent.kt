/*
 * Lays out the game default settings as one vertically scrolling column of rows. Each row shows
 * the value currently held in preferences and passes the user's pick to a handler built from scope
 * and context, which writes the new value in a coroutine. The function never changes preferences
 * itself, so a row shows a new choice only after the caller passes in updated preferences. The
 * club suggestion row exists only while IP view is on, which ties its visibility to the row just
 * above it.
 */
package app.settings.update

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.config.DropDownRow
import com.calvoto.fyardage.ui.screen.main.config.SwitchEnumRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handlers created here launch their writes in the caller's scope, so cancelling that scope
 * cancels any write still running.
 */
@Composable
fun GameDefaultSettingsContent(
    paddings: PaddingValues,
    scrollState: ScrollState,
    preferences: UserPreferences,
    scope: CoroutineScope,
    context: Context,
) {
    // Padding comes before verticalScroll, so the insets stay fixed around the viewport while the
    // rows scroll inside it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddings)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
    ) {
        // Option labels come from each enum value's own labelId, so the text follows the enum. The
        // handler objects are constructed again on every recomposition.
        SwitchEnumRow(
            title = stringResource(R.string.config_display_unit_measurement_title),
            opt1Label = stringResource(UserPreferences.Unit.Meter.labelId),
            opt1Enum = UserPreferences.Unit.Meter,
            opt2Label = stringResource(UserPreferences.Unit.Yard.labelId),
            opt2Enum = UserPreferences.Unit.Yard,
            curState = preferences.distanceUnit,
            onSelectOption = UnitSelectionHandler(scope, context),
        )

        // The recommended distance title drives the useSlope preference, which
        // SlopeSelectionHandler saves.
        SwitchEnumRow(
            title = stringResource(R.string.config_show_recommend_distance_title),
            opt1Label = stringResource(UserPreferences.UseSlope.On.labelId),
            opt1Enum = UserPreferences.UseSlope.On,
            opt2Label = stringResource(UserPreferences.UseSlope.Off.labelId),
            opt2Enum = UserPreferences.UseSlope.Off,
            curState = preferences.useSlope,
            onSelectOption = SlopeSelectionHandler(scope, context),
        )

        // The virtual flag title and description drive useSmartPin. On is opt1 and Off is opt2,
        // the same order as the other on/off rows.
        SwitchEnumRow(
            title = stringResource(R.string.config_show_virtual_flag_title),
            subtitle = stringResource(R.string.config_show_virtual_flag_desc),
            opt1Label = stringResource(UserPreferences.UseSmartPin.On.labelId),
            opt1Enum = UserPreferences.UseSmartPin.On,
            opt2Label = stringResource(UserPreferences.UseSmartPin.Off.labelId),
            opt2Enum = UserPreferences.UseSmartPin.Off,
            curState = preferences.useSmartPin,
            onSelectOption = SmartPinSelectionHandler(scope, context),
        )

        // This row controls useIpView, which also decides below whether the club suggestion row is
        // composed.
        SwitchEnumRow(
            title = stringResource(R.string.config_ar_digital_title),
            opt1Label = stringResource(UserPreferences.UseIpView.On.labelId),
            opt1Enum = UserPreferences.UseIpView.On,
            opt2Label = stringResource(UserPreferences.UseIpView.Off.labelId),
            opt2Enum = UserPreferences.UseIpView.Off,
            curState = preferences.useIpView,
            onSelectOption = IpViewSelectionHandler(scope, context),
        )

        // When useIpView is Off, the club row is left out entirely. Its stored useClubSuggest
        // value stays as it was, since nothing here writes it.
        if (preferences.useIpView == UserPreferences.UseIpView.On) {
            // The four unnamed booleans bind by position after curState. Kotlin accepts them
            // only while every named argument before them sits at its declared position, so
            // reordering title through curState breaks the call.
            SwitchEnumRow(
                title = stringResource(R.string.config_show_club_recommend_title),
                subtitle = null,
                opt1Label = stringResource(UserPreferences.UseClubSuggest.On.labelId),
                opt1Enum = UserPreferences.UseClubSuggest.On,
                opt2Label = stringResource(UserPreferences.UseClubSuggest.Off.labelId),
                opt2Enum = UserPreferences.UseClubSuggest.Off,
                curState = preferences.useClubSuggest,
                true,
                true,
                true,
                false,
                onSelectOption = ClubSuggestSelectionHandler(scope, context),
            )
        }

        // A one dp divider separates the display rows above from the map and scorecard rows below.
        HorizontalDivider(thickness = 1.dp)

        // Map type offers Dual and Satellite, and MapTypeSelectedHandler saves the choice.
        SwitchEnumRow(
            title = stringResource(R.string.config_setting_map_type_title),
            subtitle = stringResource(R.string.config_setting_map_type_description),
            opt1Label = stringResource(UserPreferences.MapType.Dual.labelId),
            opt1Enum = UserPreferences.MapType.Dual,
            opt2Label = stringResource(UserPreferences.MapType.Satellite.labelId),
            opt2Enum = UserPreferences.MapType.Satellite,
            curState = preferences.mapType,
            onSelectOption = MapTypeSelectedHandler(scope, context),
        )

        SwitchEnumRow(
            title = stringResource(R.string.config_setting_auto_score_card_title),
            subtitle = stringResource(R.string.config_setting_auto_score_card_description),
            opt1Label = stringResource(UserPreferences.UseAutoScoreCard.On.labelId),
            opt1Enum = UserPreferences.UseAutoScoreCard.On,
            opt2Label = stringResource(UserPreferences.UseAutoScoreCard.Off.labelId),
            opt2Enum = UserPreferences.UseAutoScoreCard.Off,
            curState = preferences.useAutoScoreCard,
            onSelectOption = AutoScoreCardSelectedHandler(scope, context),
        )

        // Scoring mode switches between Simple and Detail, and ScoringModeSelectedHandler copies
        // the choice into scoringMode.
        SwitchEnumRow(
            title = stringResource(R.string.config_setting_scroing_mode_title),
            subtitle = stringResource(R.string.config_setting_scroing_mode_description),
            opt1Label = stringResource(UserPreferences.ScoringMode.Simple.labelId),
            opt1Enum = UserPreferences.ScoringMode.Simple,
            opt2Label = stringResource(UserPreferences.ScoringMode.Detail.labelId),
            opt2Enum = UserPreferences.ScoringMode.Detail,
            curState = preferences.scoringMode,
            onSelectOption = ScoringModeSelectedHandler(scope, context),
        )

        // Lists every Score entry in declaration order and shows the current one through its label
        // resource. A pick goes to DefaultScoreSelectedHandler, which writes defaultScore.
        DropDownRow(
            name = stringResource(R.string.config_setting_cup_out_min_title),
            value = stringResource(preferences.defaultScore.labelId),
            hint = stringResource(R.string.config_setting_cup_out_min_description),
            onOptionSelected = DefaultScoreSelectedHandler(scope, context),
            dropdownList = UserPreferences.Score.entries.toList(),
        )

        // Putting choices are the integers 1, 2 and 3, shown as plain numbers: a stored 2 renders
        // as "2". Each pick launches its own coroutine that calls SaveDefaultPuttingSetting with
        // the chosen count.
        DropDownRow(
            name = stringResource(R.string.config_setting_set_putt_title),
            value = preferences.defaultPutting.toString(),
            hint = stringResource(R.string.config_setting_set_putt_desc),
            onOptionSelected = { putts: Int -> scope.launch { SaveDefaultPuttingSetting(context, putts) } },
            dropdownList = (1..3).toList(),
        )
    }
}
