/*
 * Suspend callback that calls RoundDiaryEditViewModel.loadRecord only when recordId is set. With a
 * null id it returns at once, and it never reads the scope argument.
 */
package app.diary.edit

import com.calvoto.fyardage.viewmodel.RoundDiaryEditViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda que delega a RoundDiaryEditViewModel.loadRecord quando há recordId.
 */
class LoadRecordLambda(
    val recordId: Long?,
    val viewModel: RoundDiaryEditViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (recordId != null) {
            viewModel.loadRecord(recordId)
        }
    }
}
