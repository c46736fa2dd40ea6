package app.scorecard.manual

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import timber.log.Timber

class ScoreInfoUpdater(
    private val onUpdate: (List<RoundScoreInfo>) -> Unit,
    private val scoreInfos: List<RoundScoreInfo>
) : (RoundScoreInfo) -> Unit {

    override fun invoke(updatedScoreInfo: RoundScoreInfo) {
        Timber.d("updatedScoreInfo $updatedScoreInfo")
        // Works on a fresh copy, so scoreInfos itself is never changed. The entry of the edited
        // hole is replaced before onUpdate receives the new list.
        onUpdate(
            scoreInfos.toMutableList()
                .apply {
                    replaceAll { if (it.roundHoleIdx == updatedScoreInfo.roundHoleIdx) updatedScoreInfo else it }
                }
        )
    }

}
