/*
 * Shows a web page driven by a caller-owned WebViewState and WebViewNavigator inside the given
 * padding. A thin progress bar fades in over the page while it loads. The flag decides whether
 * JavaScript is enabled on the Android WebView when it is created.
 */
package app.ui.compose2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.calvoto.fyardage.ui.component.WebScreenClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewNavigator
import com.google.accompanist.web.WebViewState

// Scaffold content of the web screen: the web view plus a loading indicator above it.
internal class WebScreenLambda(
    private val webState: WebViewState,
    private val navigator: WebViewNavigator,
    private val flag: Boolean,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The Box stacks its children, so the Column declared after the web view is drawn on top
        // of it.
        Box(modifier = Modifier, contentAlignment = Alignment.Center) {
            // Background comes before padding, so the background color also fills the padded
            // margin and only the web content is inset.
            val paddingModifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(padding)

            val client = WebScreenClient()
            // Recreated only when flag changes.
            val onCreated: (android.webkit.WebView) -> Unit = remember(flag) {
                { webView -> webView.settings.javaScriptEnabled = flag }
            }

            WebView(
                state = webState,
                modifier = paddingModifier,
                captureBackPresses = false,
                navigator = navigator,
                onCreated = onCreated,
                client = client,
            )

            Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
                // The bar fades in over 100 ms when isLoading turns true. Once loading ends it
                // waits 300 ms, then fades out over 500 ms, so it stays partly visible for up to
                // 800 ms.
                AnimatedVisibility(
                    visible = webState.isLoading,
                    enter = fadeIn(animationSpec = tween(durationMillis = 100)),
                    exit = fadeOut(animationSpec = tween(durationMillis = 500, delayMillis = 300)),
                ) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                }
            }
        }
    }
}
