/*
 * Writes the given score list into the round score data store in one updateData transaction,
 * passing it as copy's first argument.
 */
package app.ralnedex

import android.content.Context
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.editRoundScoreData

class SaveRoundScoreSuspend(
    private val context: Context,
    private val scores: List<UserPreferences.Score>
) {
    suspend operator fun invoke() {
        context.editRoundScoreData.updateData { current ->
            current.copy(scores)
        }
    }
}
