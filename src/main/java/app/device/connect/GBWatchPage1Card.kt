/*
 * Shows a Lottie animation looping forever, centered in a full-width box of fixed ratio, drawn
 * inside a Column through the invoke operator.
 */
package app.device.connect

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieConstants

class GBWatchPage1Card(
	private val composition: LottieCompositionResult
) {
	@Composable
	operator fun ColumnScope.invoke() {
		// Padding follows aspectRatio, so a 360 dp wide box is about 216 dp tall and the animation
		// is inset 16 dp inside it.
		Box(modifier = Modifier
			.fillMaxWidth()
			.aspectRatio(1.666f)
			.padding(16.dp), contentAlignment = Alignment.Center) {
			LottieAnimation(
				composition = composition.value,
				iterations = LottieConstants.IterateForever
			)
		}
	}
}
