/*
 * Watches the newest error of the current request through a snapshot flow and passes each changed
 * value, null included, to a collector built from the web view.
 */
package app.webview

import android.webkit.WebView
import androidx.compose.runtime.snapshotFlow
import com.google.accompanist.web.WebViewState

class WebViewStateCollector(
    val state: WebViewState,
    val view: WebView
) {

    suspend fun collect() {
        snapshotFlow { state.errorsForCurrentRequest.lastOrNull() }
            .collect(com.google.accompanist.web.b_2(view))
    }

}
