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
import app.ui.callbacks.SwitchLambda
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.config.DropDownRow
import com.calvoto.fyardage.ui.screen.main.config.SwitchEnumRow
import kotlinx.coroutines.CoroutineScope

/**
 * Renders a snapshot of preferences. Each row writes through its handler, and the screen changes
 * only after the caller passes in the updated preferences.
 */
@Composable
fun GameDefaultSettingsContent(
    paddings: PaddingValues,
    scrollState: ScrollState,
    preferences: UserPreferences,
    scope: CoroutineScope,
    context: Context,
) {
    // Padding is applied before verticalScroll, so the insets stay fixed while the content scrolls
    // inside them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddings)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
    ) {
        // A new handler is created on every recomposition. Each handler holds the given scope and
        // context, so writes stop if that scope is cancelled.
        SwitchEnumRow(
            title = stringResource(R.string.config_display_unit_measurement_title),
            label1 = stringResource(UserPreferences.Unit.Meter.labelId),
            item1 = UserPreferences.Unit.Meter,
            label2 = stringResource(UserPreferences.Unit.Yard.labelId),
            item2 = UserPreferences.Unit.Yard,
            selectedItem = preferences.distanceUnit,
            onSelect = DistanceUnitSelectedHandler(scope, context),
        )

        SwitchEnumRow(
            title = stringResource(R.string.config_show_recommend_distance_title),
            label1 = stringResource(UserPreferences.UseSlope.On.labelId),
            item1 = UserPreferences.UseSlope.On,
            label2 = stringResource(UserPreferences.UseSlope.Off.labelId),
            item2 = UserPreferences.UseSlope.Off,
            selectedItem = preferences.useSlope,
            onSelect = SlopeSelectionHandler(scope, context),
        )

        SwitchEnumRow(
            title = stringResource(R.string.config_show_virtual_flag_title),
            description = stringResource(R.string.config_show_virtual_flag_desc),
            label1 = stringResource(UserPreferences.UseSmartPin.On.labelId),
            item1 = UserPreferences.UseSmartPin.On,
            label2 = stringResource(UserPreferences.UseSmartPin.Off.labelId),
            item2 = UserPreferences.UseSmartPin.Off,
            selectedItem = preferences.useSmartPin,
            onSelect = SmartPinSelectionHandler(scope, context),
        )

        SwitchEnumRow(
            title = stringResource(R.string.config_ar_digital_title),
            label1 = stringResource(UserPreferences.UseIpView.On.labelId),
            item1 = UserPreferences.UseIpView.On,
            label2 = stringResource(UserPreferences.UseIpView.Off.labelId),
            item2 = UserPreferences.UseIpView.Off,
            selectedItem = preferences.useIpView,
            onSelect = IpViewSelectionHandler(scope, context),
        )

        // The club-suggestion row appears only while IP view is On. Turning IP view Off hides the
        // row but leaves useClubSuggest stored as it was.
        if (preferences.useIpView == UserPreferences.UseIpView.On) {
            // The four unnamed booleans bind by position after selectedItem. Kotlin accepts them
            // only while every named argument before them sits at its declared position, so
            // reordering title through selectedItem breaks the call.
            SwitchEnumRow(
                title = stringResource(R.string.config_show_club_recommend_title),
                description = null,
                label1 = stringResource(UserPreferences.UseClubSuggest.On.labelId),
                item1 = UserPreferences.UseClubSuggest.On,
                label2 = stringResource(UserPreferences.UseClubSuggest.Off.labelId),
                item2 = UserPreferences.UseClubSuggest.Off,
                selectedItem = preferences.useClubSuggest,
                true,
                true,
                true,
                false,
                onSelect = ClubSuggestSelectedHandler(scope, context),
            )
        }

        HorizontalDivider(thickness = 1.dp)

        SwitchEnumRow(
            title = stringResource(R.string.config_setting_map_type_title),
            description = stringResource(R.string.config_setting_map_type_description),
            label1 = stringResource(UserPreferences.MapType.Dual.labelId),
            item1 = UserPreferences.MapType.Dual,
            label2 = stringResource(UserPreferences.MapType.Satellite.labelId),
            item2 = UserPreferences.MapType.Satellite,
            selectedItem = preferences.mapType,
            onSelect = MapTypeSelectedHandler(scope, context),
        )

        SwitchEnumRow(
            title = stringResource(R.string.config_setting_auto_score_card_title),
            description = stringResource(R.string.config_setting_auto_score_card_description),
            label1 = stringResource(UserPreferences.UseAutoScoreCard.On.labelId),
            item1 = UserPreferences.UseAutoScoreCard.On,
            label2 = stringResource(UserPreferences.UseAutoScoreCard.Off.labelId),
            item2 = UserPreferences.UseAutoScoreCard.Off,
            selectedItem = preferences.useAutoScoreCard,
            onSelect = AutoScoreCardSelectedHandler(scope, context),
        )

        SwitchEnumRow(
            title = stringResource(R.string.config_setting_scroing_mode_title),
            description = stringResource(R.string.config_setting_scroing_mode_description),
            label1 = stringResource(UserPreferences.ScoringMode.Simple.labelId),
            item1 = UserPreferences.ScoringMode.Simple,
            label2 = stringResource(UserPreferences.ScoringMode.Detail.labelId),
            item2 = UserPreferences.ScoringMode.Detail,
            selectedItem = preferences.scoringMode,
            onSelect = ScoringModeSelectedHandler(scope, context),
        )

        // The arguments follow DropDownRow's parameter names as declared: dropDownIcon receives
        // the description text and selectedIndex receives the selection callback.
        DropDownRow(
            label = stringResource(R.string.config_setting_cup_out_min_title),
            currentValueText = stringResource(preferences.defaultScore.labelId),
            dropDownIcon = stringResource(R.string.config_setting_cup_out_min_description),
            selectedIndex = DefaultScoreSelectedHandler(scope, context),
            displayItems = UserPreferences.Score.entries.toList(),
        )

        // The choices are 1, 2 and 3, and the current value is shown as the raw number rather than
        // a string resource.
        DropDownRow(
            label = stringResource(R.string.config_setting_set_putt_title),
            currentValueText = preferences.defaultPutting.toString(),
            dropDownIcon = stringResource(R.string.config_setting_set_putt_desc),
            selectedIndex = SwitchLambda(14, scope, context),
            displayItems = (1..3).toList(),
        )
    }
}
