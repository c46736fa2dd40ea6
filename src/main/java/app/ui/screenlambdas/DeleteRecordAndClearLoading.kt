/*
 * Suspending action that deletes one diary record through the round diary view model, then may
 * clear the root loading flag.
 */
package app.ui.screenlambdas

import com.calvoto.fyardage.viewmodel.RoundDiaryViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.game.record.Record

class DeleteRecordAndClearLoading(
    private val roundDiaryViewModel: RoundDiaryViewModel,
    private val record: Record,
    private val rootViewModel: RootViewModel
) {

    suspend operator fun invoke() {
        val result = roundDiaryViewModel.deleteRecordDiary(record)
        // Loading stays true on failure or a null success value, since getOrNull returns null for
        // both.
        if (result.getOrNull() != null) {
            rootViewModel.isLoading.value = false
        }
    }
}
