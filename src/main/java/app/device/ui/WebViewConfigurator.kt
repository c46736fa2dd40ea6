package app.device.ui

import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object WebViewConfigurator : Function1<WebView, Unit> {
    override fun invoke(webView: WebView) {
        val settings = webView.settings
        // A transparent background lets the content behind the WebView show through.
        webView.setBackgroundColor(Color.Transparent.toArgb())
        // Layer type 2 is View.LAYER_TYPE_HARDWARE.
        webView.setLayerType(2, null)
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        settings.javaScriptCanOpenWindowsAutomatically = true
    }
}
