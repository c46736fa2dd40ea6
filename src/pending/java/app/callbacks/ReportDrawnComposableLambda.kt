/*
 * Calls one composable chosen by screenId, casting content to its parameter type: 0 and 1 run
 * ReportDrawnAfter with a suspend block, 2 runs TestModifierUpdaterLayout, and any other value
 * runs WindowFocusObserver with a focus callback.
 */
package app.callbacks

import androidx.activity.compose.ReportDrawnAfter
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.TestModifierUpdater
import androidx.compose.ui.layout.TestModifierUpdaterLayout
import androidx.compose.ui.platform.WindowFocusObserver

internal class ReportDrawnComposableLambda(private val screenId: Int, private val content: Function1<*, *>) {

    @Composable
    operator fun invoke() {
        when (this.screenId) {
            0, 1 -> ReportDrawnAfter(content as suspend () -> Unit)
            2 -> TestModifierUpdaterLayout(content as (TestModifierUpdater) -> Unit)
            else -> {
                WindowFocusObserver(content as (Boolean) -> Unit)
            }
        }
    }
}
