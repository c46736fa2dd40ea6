/*
 * Prepares a WebView when invoked: it optionally clears its cache, then sets a transparent
 * background, hardware layering, wide-viewport sizing, JavaScript, DOM storage and cache-first
 * loading.
 */
package app.home.lambdas

import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class WebViewConfigurer(private val clearCache: Boolean) : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        val webSettings = webView.settings
        // Passing true clears disk-cached files as well as the in-memory cache.
        if (clearCache) webView.clearCache(true)
        webView.setBackgroundColor(Color.Transparent.toArgb())
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        // Cached resources are used even if expired; the network is used only on a cache miss.
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webSettings.javaScriptCanOpenWindowsAutomatically = true
    }
}
