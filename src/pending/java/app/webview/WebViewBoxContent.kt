/*
 * Renders the Accompanist WebView inside a BoxWithConstraints. Every argument is passed through
 * unchanged; only the layout params and a plain Modifier are added here. Each dimension of the
 * platform view matches its parent when the incoming constraints fix that dimension, and wraps its
 * content otherwise.
 */
package app.webview

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewNavigator
import com.google.accompanist.web.WebViewState

@Composable
fun BoxWithConstraintsScope.WebViewBoxContent(
    state: WebViewState,
    isScrollEnabled: Boolean,
    navigator: WebViewNavigator,
    onCreated: (WebView) -> Unit,
    onDispose: (WebView) -> Unit,
    webViewClient: AccompanistWebViewClient,
    chromeClient: AccompanistWebChromeClient,
    onLoadFailed: (WebView) -> Unit,
) {

    WebView(
        state,
        FrameLayout.LayoutParams(
            if (constraints.hasFixedWidth) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            },
            if (constraints.hasFixedHeight) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        ),
        Modifier,
        isScrollEnabled,
        navigator,
        onCreated,
        onDispose,
        webViewClient,
        chromeClient,
        onLoadFailed,
    )

}
