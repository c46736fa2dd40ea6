/*
 * Wraps a single sheet-flag reset as a no-argument callback; it keeps nothing but the MutableState
 * reference it was built with.
 */
package app.ralnedex

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.setRoundRalneDexTabSheetLambda5

/**
 * Hands showSheet false through setRoundRalneDexTabSheetLambda5.
 */
class RoundRalneDexSheetClose(private val showSheet: MutableState<Boolean>) :
    () -> Unit {
        override fun invoke() {
            setRoundRalneDexTabSheetLambda5(showSheet, false)
        }
    }
