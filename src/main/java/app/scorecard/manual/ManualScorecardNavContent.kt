/*
 * Shows the manual scorecard navigation graph inside a surface and a box that both fill the
 * available space. A disposable effect tied to the same nav controller tracks destination changes
 * for as long as this content stays composed.
 */
package app.scorecard.manual

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.ManualScorecardNavGraph

class ManualScorecardNavContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke() {
        // Keyed on navController, so passing a different controller disposes the old listener
        // before a new one is attached.
        DisposableEffect(navController) {
            NavDestinationListenerEffect(navController).invoke(this)
        }
        // Both the box and the surface fill all available space; the surface hosts the graph.
        Box(modifier = Modifier.fillMaxSize()) {
            Surface(modifier = Modifier.fillMaxSize()) {
                ManualScorecardNavGraph()
            }
        }
    }
}
