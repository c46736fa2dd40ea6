/*
 * Copies values from several flows into RootViewModel state. Each instance serves one flow, chosen
 * by caseIndex. Emit casts the value to the type that case expects and updates the matching
 * view-model field or list. A value of the wrong type for its case throws a ClassCastException.
 */
package app.config.callbacks

import app.coroutines.ReplaceByKeyOperator
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.datastore.RoundPreferences
import com.calvoto.fyardage.support.datastore.RoundScoreData
import com.calvoto.fyardage.support.datastore.RoundShotData
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.stats.MultiRecordStats
import com.calvoto.fyardage.viewmodel.RecordDateComparator
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import java.util.function.UnaryOperator

import kotlinx.coroutines.flow.FlowCollector

class RootRecordSync(
    private val rootViewModel: RootViewModel,
    private val caseIndex: Int,
) : FlowCollector<Any?> {

    /**
     * Case 0 stores the inverse of the emitted Boolean in isLoading. Case 1 clears isLoading on
     * any numeric emission.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> rootViewModel.isLoading.value = !(value as Boolean)
            1 -> {
                (value as Number).toInt()
                rootViewModel.isLoading.value = false
            }
            2 -> rootViewModel.userInfo.value = value as UserInfo?
            3 -> rootViewModel.userPreferences.value = value as UserPreferences
            4 -> rootViewModel.onRoundPreferences.value = value as RoundPreferences
            5 -> {
                val info = value as RoundInfo
                // Round info is kept only while a round is in progress; otherwise onRoundInfo is
                // set to null.
                if (info.isRounding) {
                    rootViewModel.onRoundInfo.value = info
                } else {
                    rootViewModel.onRoundInfo.value = null
                }
            }
            6 -> {
                val list = (value as RoundScoreData).scoreList
                val cacheList = rootViewModel.onRoundScoreCacheList
                // The cached list is synced in place rather than replaced. Excess tail entries are
                // removed, overlapping indices are overwritten, and extra entries are appended.
                // Example: a cache of 5 and a new list of 3 drops indices 3 and 4 and overwrites 0
                // to 2. A cache of 2 and a new list of 4 overwrites 0 and 1 and appends two
                // entries.
                if (cacheList.size > list.size) {
                    cacheList.removeRange(list.size, cacheList.size)
                }
                list.forEachIndexed { index, score ->
                    if (cacheList.size > index) {
                        cacheList[index] = score
                    } else {
                        cacheList.add(score)
                    }
                }
            }
            7 -> {
                val list = (value as RoundShotData).shotList
                val cacheList = rootViewModel.onRoundShotCacheList
                // This is the same in-place sync as the score cache, applied to shots.
                if (cacheList.size > list.size) {
                    cacheList.removeRange(list.size, cacheList.size)
                }
                list.forEachIndexed { index, shot ->
                    if (cacheList.size > index) {
                        cacheList[index] = shot
                    } else {
                        cacheList.add(shot)
                    }
                }
            }
            else -> {
                val recordList = value as List<Record>
                // All three sets are computed from the list before any change, using element
                // equality. Example: an old list of A and B and a new list of B and C give
                // inserted C, deleted A and same B.
                val insertedRecords = recordList.subtract(rootViewModel.allRecords)
                val deletedRecords = rootViewModel.allRecords.subtract(recordList)
                val sameRecords = recordList.intersect(rootViewModel.allRecords)

                // Matching records are passed through ReplaceByKeyOperator first. Deletions and
                // insertions follow, and the list is then re-sorted by RecordDateComparator,
                // because appended records land at the end.
                rootViewModel.allRecords.replaceAll(ReplaceByKeyOperator(sameRecords, 1) as UnaryOperator<Record>)
                rootViewModel.allRecords.removeAll(deletedRecords)
                rootViewModel.allRecords.addAll(insertedRecords)
                if (rootViewModel.allRecords.size > 1) {
                    rootViewModel.allRecords.sortWith(RecordDateComparator())
                }
                // An empty result gives empty stats, so no removed record's score stays shown, and
                // leaves isRecordLoading to recordSyncLoop, which clears it once the server's list is empty.
                rootViewModel.allRecordsStats.value = MultiRecordStats(rootViewModel.allRecords)
                if (rootViewModel.allRecords.isNotEmpty()) {
                    rootViewModel.isRecordLoading.value = false
                }
            }
        }
    }
}
