/*
 * Calls one composable chosen by type, casting content to the lambda shape it expects and passing
 * enabled through. Type 0 gives a predictive back handler, 1 the GolfGPSTheme body, and any other
 * value a plain BackHandler. A content of the wrong shape fails the cast during composition.
 */
package app.callbacks

import androidx.activity.BackEventCompat
import androidx.activity.compose.BackHandler
import androidx.activity.compose.PredictiveBackHandler
import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.theme.GolfGPSTheme
import kotlinx.coroutines.flow.Flow

internal class ThemedComposableLambda(
    private val type: Int,
    private val enabled: Boolean,
    private val content: Function<*>,
) {

    @Composable
    fun invoke() {
        when (type) {
            0 -> PredictiveBackHandler(enabled, content as suspend (Flow<BackEventCompat>) -> Unit)
            1 -> GolfGPSTheme(enabled, content as @Composable () -> Unit)
            else -> {
                BackHandler(enabled, content as () -> Unit)
            }
        }
    }
}
