/*
 * Wraps a boolean MutableState as a callback that stores each visibility it receives.
 */
package app.ralnedex

import androidx.compose.runtime.MutableState

class ScoreSheetVisibilitySetter(val state: MutableState<Boolean>) : Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) {
        state.value = visible
    }
}
