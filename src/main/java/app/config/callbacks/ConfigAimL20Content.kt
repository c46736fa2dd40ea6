/*
 * Renders a stateless settings screen for an L20 device: a quick-guide button followed by four
 * two-choice rows for distance unit, button keymap, measurement mode and slope correction,
 * separated by dividers. The caller owns all state. It passes each current value in and gets each
 * new choice back through its matching callback, and nothing here stores the choice. A row's shown
 * selection changes only when the caller recomposes this function with a new value. The scroll
 * state is also supplied by the caller, so the scroll position is kept outside this function.
 */
package app.config.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.component.SwitchRow
import com.calvoto.golfbuddydevicemanager.service.device.L20Device

/**
 * Each current value is nullable and is handed unchanged to its SwitchRow as selectedOption. Each
 * on...Changed callback is passed as onSelectOption, so its type must match that row's enum.
 */
@Composable
fun ConfigAimL20Content(
    paddingValues: PaddingValues,
    scrollState: ScrollState,
    // 현재 값들
    unit: L20Device.Unit?,
    onUnitChanged: (L20Device.Unit) -> Unit,
    keymap: L20Device.Keymap?,
    onKeymapChanged: (L20Device.Keymap) -> Unit,
    mode: L20Device.Mode?,
    onModeChanged: (L20Device.Mode) -> Unit,
    slope: L20Device.Slope?,
    onSlopeChanged: (L20Device.Slope) -> Unit,
    // 버튼 클릭 시 실행할 액션
    onButtonClick: () -> Unit
) {
    // The Box fills the area left after the scaffold's padding. TopCenter centres the narrower
    // column horizontally when the screen is wider than 450dp.
    Box(
        modifier = Modifier.fillMaxSize().padding(paddingValues),
        contentAlignment = Alignment.TopCenter
    ) {
        // Modifier order matters here. widthIn caps the width at 450dp before scrolling is
        // applied. Padding comes after verticalScroll, so it sits inside the scrolled content and
        // moves with it instead of staying fixed at the viewport edge.
        Column(
            modifier = Modifier.widthIn(max = 450.dp).verticalScroll(scrollState).padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // The inner column spans the capped width and centres its children, so any child
            // narrower than the column sits in the middle.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The colours replace the tonal defaults with the theme's primary colour and white
                // text. A click only calls onButtonClick.
                FilledTonalButton(
                    onClick = onButtonClick,
                    colors = ButtonDefaults.filledTonalButtonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = Color.White
                    )
                ) { Text(stringResource(R.string.quick_guide_title)) }

                // Each section is divided by the same 16dp spacer, 1dp divider and 16dp spacer,
                // which leaves 33dp between one section and the next.
                Spacer(modifier = Modifier.height(16.dp))
                HorizontalDivider(thickness = 1.dp, color = Color.DarkGray)
                Spacer(modifier = Modifier.height(16.dp))

                // 2. 거리 설정 (Unit)
                SwitchRow(
                    title = stringResource(R.string.l20_config_row_title_distance_setting),
                    opt1Label = stringResource(R.string.l20_distance_setting_meter),
                    opt1 = L20Device.Unit.METER,
                    opt2Label = stringResource(R.string.l20_distance_setting_yard),
                    opt2 = L20Device.Unit.YARD,
                    selectedOption = unit,
                    onSelectOption = onUnitChanged
                )
                // This 8dp gap is half the 16dp section spacing, which places the gray description
                // visibly closer to the row it explains.
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.l20_distance_setting_description),
                    style = MaterialTheme.typography.labelLarge,
                    color = Color.Gray
                )
                Spacer(modifier = Modifier.height(16.dp))
                HorizontalDivider(thickness = 1.dp, color = Color.DarkGray)
                Spacer(modifier = Modifier.height(16.dp))

                // 3. 키맵 설정 (Keymap)
                SwitchRow(
                    title = stringResource(R.string.l20_config_row_title_button_setting),
                    opt1Label = stringResource(R.string.l20_button_setting_type_a),
                    opt1 = L20Device.Keymap.TYPE_A,
                    opt2Label = stringResource(R.string.l20_button_setting_type_b),
                    opt2 = L20Device.Keymap.TYPE_B,
                    selectedOption = keymap,
                    onSelectOption = onKeymapChanged
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.l20_button_setting_description),
                    style = MaterialTheme.typography.labelLarge,
                    color = Color.Gray
                )
                Spacer(modifier = Modifier.height(16.dp))
                HorizontalDivider(thickness = 1.dp, color = Color.DarkGray)
                Spacer(modifier = Modifier.height(16.dp))

                // 4. 측정 모드 (Mode)
                SwitchRow(
                    title = stringResource(R.string.l20_config_row_title_measurement_mode),
                    opt1Label = stringResource(R.string.l20_measurement_mode_normal),
                    opt1 = L20Device.Mode.NORMAL,
                    opt2Label = stringResource(R.string.l20_measurement_mode_scan),
                    opt2 = L20Device.Mode.SCAN,
                    selectedOption = mode,
                    onSelectOption = onModeChanged
                )

                // The mode row has no description text, so its section goes straight into the
                // divider without the 8dp gap.
                Spacer(modifier = Modifier.height(16.dp))
                HorizontalDivider(thickness = 1.dp, color = Color.DarkGray)
                Spacer(modifier = Modifier.height(16.dp))

                // 5. 슬로프 보정 (Slope)
                SwitchRow(
                    title = stringResource(R.string.l20_config_row_title_slope_correction),
                    opt1Label = stringResource(R.string.l20_slope_correction_on),
                    opt1 = L20Device.Slope.ON,
                    opt2Label = stringResource(R.string.l20_slope_correction_off),
                    opt2 = L20Device.Slope.OFF,
                    selectedOption = slope,
                    onSelectOption = onSlopeChanged
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.l20_slop_correction_description),
                    style = MaterialTheme.typography.labelLarge,
                    color = Color.Gray
                )
                // This spacer adds 16dp below the last description, on top of the column's own
                // 16dp padding, so the end of the scrolled content has 32dp of space.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
