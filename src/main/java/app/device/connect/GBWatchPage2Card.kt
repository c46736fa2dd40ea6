/*
 * Plays a Lottie composition on an endless loop, centered in a full-width box whose height follows
 * a 1.666 width-to-height ratio, called as an extension inside a Column.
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

class GBWatchPage2Card(
    private val composition: LottieCompositionResult
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.666f)
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // Reading composition.value subscribes to the loading result, so the card recomposes
            // once the composition arrives; until then the value is null.
            LottieAnimation(
                composition = composition.value,
                iterations = LottieConstants.IterateForever
            )
        }
    }
}
