/*
 * For each record list emission, installs a back-press handler that clears the selected record and
 * then replaces itself with the action for the next press.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.RoundDiaryViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository

class RoundDiaryRecordCollect(
    private val viewModel: RoundDiaryViewModel,
) {

    suspend operator fun invoke() {
        GBDataRepository.recordListFlow?.collect{ list ->
            viewModel.onBackPressedFunc = {
                viewModel.expandableRecordAdapter.setSelectedRecord(-1)
                if (list.isNullOrEmpty() || list.size < 5) {
                    // A null, empty or under-five list means the next press goes back. For
                    // example, 4 records go back, while 5 show the calendar.
                    viewModel.onBackPressedFunc = { viewModel.backAction() }
                } else {
                    viewModel.onBackPressedFunc = { viewModel.onShowRoundDiaryCalendar() }
                }
            }
        }
    }
}
