/*
 * Writes a list of round scores into the stored round score data, replacing the scores it held.
 */
package app.ralnedex

import android.content.Context
import com.calvoto.fyardage.support.datastore.editRoundScoreData
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

class SaveRoundScores(
    private val context: Context,
    private val scores: List<RoundScoreInfo>,
) {
    suspend operator fun invoke() {
        // updateData passes the current value to UpdateRoundScores and stores the copy it returns.
        context.editRoundScoreData.updateData { UpdateRoundScores(scores).invoke(it) }
    }
}
