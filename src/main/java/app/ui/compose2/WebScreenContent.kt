/*
 * Adapts stored page details into a composable call of WebScreen, passing title, url and onBack in
 * that order.
 */
package app.ui.compose2

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.component.WebScreen

class WebScreenContent(
    private val url: String,
    private val title: String,
    private val canGoBack: Boolean,
    private val canGoForward: Boolean,
    private val onBack: () -> Unit
) {

    @Composable
    operator fun invoke() {
        WebScreen(title, url, onBack)
    }
}
