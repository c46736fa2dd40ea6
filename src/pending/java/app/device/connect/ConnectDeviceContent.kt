/*
 * Renders one step of a device connection guide, chosen by nav, inside a centered column capped at
 * 400dp. The upper area scrolls and holds a subtitle for the device family plus that step's page.
 * The lower area holds a single button. On intermediate steps the button hands navigation to
 * NavigateToNextConnectPage with the given controller. On each family's last step it only sets
 * state to true, leaving the caller to react to that flag.
 */
package app.device.connect

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.component.OrangeTonalButton
import com.calvoto.fyardage.ui.navigation.ConnectDeviceNav
import com.calvoto.fyardage.ui.screen.main.device.connect.*

@Composable
fun ConnectDeviceContent(
    paddings: PaddingValues,
    scrollState: ScrollState,
    nav: ConnectDeviceNav,
    state: MutableState<Boolean>,
    controller: NavHostController
) {
    // Scaffold paddings are applied before the extra 16dp, so the two insets add up; TopCenter
    // keeps the width-capped column centered on wide screens.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddings)
            .padding(16.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .widthIn(max = 400.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives this scrolling area all the height the button column below does not
            // take, so the button stays at the bottom and only the guide content scrolls.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This when is an expression with no else, so every ConnectDeviceNav entry must be
                // mapped here. Steps of one device share a subtitle: for example, GBWatch_1 to
                // GBWatch_3 all use the GB Watch text.
                SubTitleSection(
                    resId = when (nav) {
                        ConnectDeviceNav.AimL20_1,
                        ConnectDeviceNav.AimL20_2 -> R.string.onboarding_connect_device_guide_subtitle_default

                        ConnectDeviceNav.GBVoiceXL_1,
                        ConnectDeviceNav.GBVoiceXL_2 -> R.string.onboarding_connect_gb_voice_xl_guide_subtitle_default

                        ConnectDeviceNav.GBVoiceXLRC_1,
                        ConnectDeviceNav.GBVoiceXLRC_2 -> R.string.onboarding_connect_gb_voice_xl_rc_guide_subtitle_default

                        ConnectDeviceNav.GBWatch_1,
                        ConnectDeviceNav.GBWatch_2,
                        ConnectDeviceNav.GBWatch_3 -> R.string.onboarding_connect_gb_watch_guide_subtitle_default
                    }
                )
                16.dp.heightSpacer(modifier = Modifier)

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Exactly one page composable per step, so each step has its own page even
                    // where subtitles are shared.
                    when (nav) {
                        ConnectDeviceNav.AimL20_1 -> AimL20Page1()
                        ConnectDeviceNav.AimL20_2 -> AimL20Page2()
                        ConnectDeviceNav.GBVoiceXL_1 -> GBVoiceXLPage1()
                        ConnectDeviceNav.GBVoiceXL_2 -> GBVoiceXLPage2()
                        ConnectDeviceNav.GBVoiceXLRC_1 -> GBVoiceXLRCPage1()
                        ConnectDeviceNav.GBVoiceXLRC_2 -> GBVoiceXLRCPage2()
                        ConnectDeviceNav.GBWatch_1 -> GBWatchPage1()
                        ConnectDeviceNav.GBWatch_2 -> GBWatchPage2()
                        ConnectDeviceNav.GBWatch_3 -> GBWatchPage3()
                    }
                }
            }

            Column(
                modifier = Modifier.padding(vertical = 16.dp, horizontal = 0.dp)
            ) {
                // GBWatch_2 is listed with the first steps because the watch flow has three steps.
                // The else branch catches AimL20_2, GBVoiceXL_2, GBVoiceXLRC_2 and GBWatch_3, and
                // would also catch any entry added later, giving it the final button without a
                // compile error.
                when (nav) {
                    ConnectDeviceNav.AimL20_1,
                    ConnectDeviceNav.GBVoiceXL_1,
                    ConnectDeviceNav.GBVoiceXLRC_1,
                    ConnectDeviceNav.GBWatch_1,
                    ConnectDeviceNav.GBWatch_2 -> {
                        OrangeTonalButton(
                            modifier = Modifier.widthIn(min = 250.dp),
                            onClick = NavigateToNextConnectPage(nav, controller)
                        ) {
                            Text(stringResource(R.string.onboarding_connect_device_next_button_text))
                        }
                    }

                    else -> {
                        OrangeTonalButton(
                            modifier = Modifier.widthIn(min = 250.dp),
                            onClick = remember(state) { { state.value = true } }
                        ) {
                            Text(stringResource(R.string.onboarding_connect_device_button_text))
                        }
                    }
                }
            }
        }
    }
}
