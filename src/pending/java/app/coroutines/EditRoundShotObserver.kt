/*
 * Resets the edit round shot data to a fresh RoundShotData, then collects it without end. It emits
 * the modified score card built from each value into _scoreCard.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundShotData
import com.calvoto.fyardage.support.datastore.editRoundShotData
import com.calvoto.fyardage.viewmodel.PritaNixViewModel

suspend fun editRoundShotObserver(viewModel: PritaNixViewModel) {
    viewModel.context.editRoundShotData.updateData { RoundShotData() }
    viewModel.context.editRoundShotData.data.collect {
        viewModel._scoreCard.emit(it.getModifiedScoreCard())
    }
}
