/*
 * Prepares a WebView for embedding in Compose, with a transparent background, hardware layer
 * rendering, a wide viewport scaled to fit, JavaScript and DOM storage enabled, and cached content
 * preferred over the network.
 */
package app.device.ui

import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object WebViewConfigurator : Function1<WebView, Unit> {
    override fun invoke(webView: WebView) {
        val settings = webView.settings
        webView.setBackgroundColor(Color.Transparent.toArgb())
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Cached copies are used whenever present, even if stale, and the network is used only on
        // a cache miss.
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        settings.javaScriptCanOpenWindowsAutomatically = true
    }
}
