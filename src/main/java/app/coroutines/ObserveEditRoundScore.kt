/*
 * Resets the editable round score store to a default value, then collects that store's data for as
 * long as the calling coroutine runs.
 */
package app.coroutines

import app.backpress.MultiCaseCollector
import com.calvoto.fyardage.support.datastore.RoundScoreData
import com.calvoto.fyardage.support.datastore.editRoundScoreData
import com.calvoto.fyardage.viewmodel.ManualScorecardViewModel

/**
 * [ManualScorecardViewModel]: 편집 스코어카드 데이터를 기본값으로 초기화한 뒤 데이터 변화를 수집
 */
class ObserveEditRoundScore(private val model: ManualScorecardViewModel) {
    suspend fun observe() {
        // The reset finishes before collection starts, so the first collected value is the default
        // and not older data.
        model.context.editRoundScoreData.updateData { RoundScoreData() }
        model.context.editRoundScoreData.data.collect(MultiCaseCollector(model, 10))
    }
}
