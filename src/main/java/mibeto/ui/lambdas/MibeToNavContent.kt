/*
 * Draws the navigation graph full screen inside a surface. While this content stays in
 * composition, a destination listener stays attached to the given controller.
 */
package mibeto.ui.lambdas

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.MibeToNavGraph

class MibeToNavContent(private val navController: NavHostController) {

    @Composable
    operator fun invoke() {
        // The effect is keyed on navController, so a new controller disposes the old listener and
        // attaches a fresh one to the new controller.
        DisposableEffect(navController) { NavDisposeEffect(navController)(this) }
        Box(modifier = Modifier.fillMaxSize()) {
            Surface(modifier = Modifier.fillMaxSize()) {
                MibeToNavGraph()
            }
        }
    }
}
