/*
 * Saves round scores by calling updateData on the context's onRoundScoreData store with a
 * RoundScoreCopier over scores. It is run as a suspend CoroutineScope block whose scope is unused.
 */
package app.round.ui

import android.content.Context
import com.calvoto.fyardage.support.datastore.onRoundScoreData
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
class SaveRoundScoresAction(
    private val context: Context,
    private val scores: List<RoundScoreInfo>,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        context.onRoundScoreData.updateData(RoundScoreCopier(scores))
    }
}
