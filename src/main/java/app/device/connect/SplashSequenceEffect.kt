/*
 * Cycles a shared frame state through a timed splash sequence, also toggling a power-button flag,
 * until the scope is cancelled; one pass takes 14.4 s (5 + 0.5 + 5 + 1.5 + 0.2 + 2 + 0.2).
 */
package app.device.connect

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.ui.screen.main.device.connect.GBWatchPage1Frame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.SplashSequenceEffect(
	frameState: MutableState<GBWatchPage1Frame>,
	powerButtonVisibleState: MutableState<Boolean>,
) {
	while (isActive) {
		// Branches never leave Empty behind, so else only sees a starting or externally set value
		// and jumps to PushPowerButton.
		when (frameState.value) {
			GBWatchPage1Frame.HomeNormal -> {
				delay(5000)
				// Hidden half a second before PushPowerButton, which shows it again.
				powerButtonVisibleState.value = false
				delay(500)
				frameState.value = GBWatchPage1Frame.PushPowerButton
			}

			GBWatchPage1Frame.PushPowerButton -> {
				powerButtonVisibleState.value = true
				delay(5000)
				frameState.value = GBWatchPage1Frame.SplashDorraVel
			}

			GBWatchPage1Frame.SplashDorraVel -> {
				delay(1500)
				frameState.value = GBWatchPage1Frame.Empty
				delay(200)
				frameState.value = GBWatchPage1Frame.SplashGbWatch
			}

			GBWatchPage1Frame.SplashGbWatch -> {
				delay(2000)
				frameState.value = GBWatchPage1Frame.Empty
				delay(200)
				frameState.value = GBWatchPage1Frame.HomeNormal
			}
			else -> frameState.value = GBWatchPage1Frame.PushPowerButton

		}
	}
}
