/*
 * Applies emitted values to platform and library targets by kind, casting target and value without
 * checks. A kind with no branch here matches nothing in the when, so its emissions do nothing.
 */
package app.backpress

// What stays out of the build of MultiCaseCollector (src/main/java/app/backpress/MultiCaseCollector.kt):
// the kinds that decompiled library internals use (activity picture-in-picture, text field
// selection, web view navigation events, Realm notifications), and kind 4, whose state holder
// app.di.FloatStateHolder is in no file and which nothing uses.

import android.app.Activity
import android.graphics.Rect
import android.webkit.WebView
import androidx.activity.Api26Impl
import androidx.compose.foundation.text2.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text2.input.internal.selection.TextToolbarState
import app.di.FloatStateHolder
import com.google.accompanist.web.WebViewNavigator.NavigationEvent.Back
import com.google.accompanist.web.WebViewNavigator.NavigationEvent.Forward
import com.google.accompanist.web.WebViewNavigator.NavigationEvent.LoadHtml
import com.google.accompanist.web.WebViewNavigator.NavigationEvent.LoadUrl
import com.google.accompanist.web.WebViewNavigator.NavigationEvent.Reload
import com.google.accompanist.web.WebViewNavigator.NavigationEvent.StopLoading
import io.realm.kotlin.internal.RealmImpl
import io.realm.kotlin.notifications.internal.UpdatedRealmImpl

class MultiCaseCollector(val target: Any, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Any Number is converted, so an Int 2 is stored as 2.0f.
            4 -> (target as FloatStateHolder).state.floatValue = (value as Number).toFloat()
            0 -> Api26Impl.setPipParamsSourceRectHint(target as Activity, value as Rect)
            1 -> {
                // The emitted value is ignored; every emission hides the cursor handle and clears
                // the toolbar.
                val st = target as TextFieldSelectionState
                st.showCursorHandle = false
                st.updateTextToolbarState(TextToolbarState.None)
            }
            14 -> {
                // Each navigation event maps to one WebView call, and LoadHtml passes all five of
                // its fields in order. Any other value type matches no branch and is ignored.
                when (value) {
                    is Back -> (target as WebView).goBack()
                    is Forward -> (target as WebView).goForward()
                    is Reload -> (target as WebView).reload()
                    is StopLoading -> (target as WebView).stopLoading()
                    is LoadHtml -> (target as WebView).loadDataWithBaseURL(value.baseUrl, value.html, value.mimeType, value.encoding, value.historyUrl)
                    is LoadUrl -> (target as WebView).loadUrl(value.url, value.additionalHttpHeaders)
                }
            }
            // The emitted value is ignored; each emission wraps the realm in a new
            // UpdatedRealmImpl and passes it to realm.g.emit, which suspends this collector until
            // it returns.
            15 -> {
                val realm = target as RealmImpl
                val update = UpdatedRealmImpl(realm)
                realm.g.emit(update)
            }
        }
    }
}
