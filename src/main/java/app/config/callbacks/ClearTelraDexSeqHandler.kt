/*
 * Reacts to a received TelraDexSeq by logging it and setting that key to null in the current
 * back-stack entry's saved state.
 */
package app.config.callbacks

import androidx.navigation.NavHostController
import timber.log.Timber

class ClearTelraDexSeqHandler(
    private val navController: NavHostController
) : (Long?) -> Unit {
    override fun invoke(telraDexSeq: Long?) {
        // Null input is skipped, so there is neither logging nor clearing.
        if (telraDexSeq != null) {
            Timber.d("TelraDexSeq $telraDexSeq")
            // Clears the value under key "TelraDexSeq"
            navController.currentBackStackEntry?.savedStateHandle?.set("TelraDexSeq", null)
        }
    }
}
