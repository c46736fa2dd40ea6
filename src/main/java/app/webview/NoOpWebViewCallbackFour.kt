/*
 * WebView callback that ignores the view it receives and returns Unit.
 */
package app.webview

import android.webkit.WebView

object NoOpWebViewCallbackFour : Function1<WebView, Unit> {

    // Intentionally does nothing.
    override fun invoke(view: WebView) {
    }

}
