/*
 * Composable screen body that attaches a navigation listener while composed, then fills the space
 * with a Surface hosting MainNavScreenRecomposer with label and screenIndex.
 */
package app.nav

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.ui.compose2.MainNavScreenRecomposer

@Composable
fun GameNavContent(controller: NavHostController, label: String, screenIndex: Int) {
    // Keyed on controller, so swapping controllers re-registers the listener.
    DisposableEffect(controller, NavListenerEffect(controller))
    Box(modifier = Modifier.fillMaxSize()) {
        Surface(modifier = Modifier.fillMaxSize()) {
            MainNavScreenRecomposer(label, screenIndex)
        }
    }
}
