/*
 * Returns a new MutableState set to false on each call, so no two callers share one.
 */
package app.round.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object RoundFalseStateFactory : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
