/*
 * Stores the scores via context.editRoundScoreData.updateData, with RoundScoreListUpdate as the
 * transform.
 */
package app.scorecard.manual

import android.content.Context
import com.calvoto.fyardage.support.datastore.editRoundScoreData

class SaveRoundScoresTask(private val context: Context, private val scores: List<Any?>) {
    suspend fun run() {
        context.editRoundScoreData.updateData(RoundScoreListUpdate(scores))
    }
}
