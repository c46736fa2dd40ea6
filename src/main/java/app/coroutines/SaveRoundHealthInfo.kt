/*
 * Stores the given value, widened from Float to Double, as the round health info, replacing any
 * previous stored value.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundHealthInfo
import com.calvoto.fyardage.support.datastore.onRoundHealthInfo
import com.calvoto.fyardage.viewmodel.GameViewModel

internal suspend fun GameViewModel.saveRoundHealthInfo(roundHealthInfo: Float) {
    context.onRoundHealthInfo.updateData {
        RoundHealthInfo(roundHealthInfo.toDouble())
    }
}
