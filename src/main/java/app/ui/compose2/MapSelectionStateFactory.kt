/*
 * Supplies a fresh MutableState on each call, starting at MapHandlingMode.MAP_SELECTION, so
 * callers never share one holder.
 */
package app.ui.compose2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object MapSelectionStateFactory : () -> MutableState<com.calvoto.fyardage.ui.component.MapHandlingMode> {
    override fun invoke(): MutableState<com.calvoto.fyardage.ui.component.MapHandlingMode> =
        mutableStateOf(value = com.calvoto.fyardage.ui.component.MapHandlingMode.MAP_SELECTION)
}
