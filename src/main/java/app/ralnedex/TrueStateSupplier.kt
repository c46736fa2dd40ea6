/*
 * Supplies a new Compose mutable Boolean state that starts out true per call.
 */
package app.ralnedex

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object TrueStateSupplier : Function0<MutableState<Boolean>> {
    override fun invoke() = mutableStateOf(true)
}
