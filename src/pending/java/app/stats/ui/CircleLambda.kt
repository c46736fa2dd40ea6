/*
 * Wraps a Circle call with a fixed progress and colour as a composable no-argument lambda object.
 */
package app.stats.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.calvoto.fyardage.ui.screen.main.stats.Circle

class CircleLambda(private val progress: Float, private val color: Color) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Circle(progress, color)
    }
}
