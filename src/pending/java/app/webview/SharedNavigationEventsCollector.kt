/*
 * Collects the navigator's navigation events and hands each one to a MultiCaseCollector built from
 * the web view and 14.
 */
package app.webview

import android.webkit.WebView
import app.backpress.MultiCaseCollector
import com.google.accompanist.web.WebViewNavigator

class SharedNavigationEventsCollector(
    val navigator: WebViewNavigator,
    val view: WebView
) {
    suspend fun collect() {
        navigator
            .navigationEvents
            .collect(
                MultiCaseCollector(view, 14)
            )
    }
}
