/*
 * Lets the navigator handle its navigation events on the given web view, suspending while it does.
 */
package app.webview

import android.webkit.WebView
import com.google.accompanist.web.WebViewNavigator

class NavigationEventsCollector(
    val navigator: WebViewNavigator,
    val view: WebView
) {

    suspend fun collect() {
        navigator.handleNavigationEvents(view)
    }

}
