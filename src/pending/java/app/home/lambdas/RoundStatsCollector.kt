/*
 * Collector that copies the best and recent records from each MultiRecordStats emission into two
 * Compose states and logs the values.
 */
package app.home.lambdas

import androidx.compose.runtime.MutableState

import com.calvoto.fyardage.support.stats.MultiRecordStats
import com.valtatix.dorravel.serverlib.model.game.record.Record

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class RoundStatsCollector(
    private val bestRecordState: MutableState<Record?>,
    private val recentRecordState: MutableState<Record?>
) : FlowCollector<MultiRecordStats?> {
    override suspend fun emit(value: MultiRecordStats?) {
        Timber.d("=== allRecordsStats $value")
        // A null emission clears both states to null.
        bestRecordState.value = value?.bestRecord
        recentRecordState.value = value?.recentRecord
        // These logs read back the state just written, so they show the stored best record's
        // roundSeq and totalStroke.
        Timber.d("=== bestScoreRecord ${bestRecordState.value?.roundSeq}")
        Timber.d("=== bestScoreRecord ${bestRecordState.value?.totalStroke}")
    }
}
