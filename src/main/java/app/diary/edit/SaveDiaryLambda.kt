/*
 * Runs the diary save in four steps: it sets the root view model's loading flag, awaits
 * RoundDiaryEditViewModel.saveDiary with the record, files and pending ids, shows a toast chosen
 * from the Result, and clears the flag. Only a success that holds true leaves the screen, through
 * popBackStack.
 */
package app.diary.edit

import java.io.File
import androidx.navigation.NavHostController
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.calvoto.fyardage.viewmodel.RoundDiaryEditViewModel
import com.valtatix.dorravel.serverlib.model.game.record.Record
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda do botão salvar na tela de diário.
 *
 * Invoca RoundDiaryEditViewModel.saveDiary, exibe toasts conforme o resultado
 * e volta à tela anterior em caso de sucesso.
 */
class SaveDiaryLambda(
    val rootViewModel: RootViewModel,
    val viewModel: RoundDiaryEditViewModel,
    val record: Record?,
    val photos: List<File>,
    val pendingUris: List<Long>,
    val navController: NavHostController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        rootViewModel.isLoading.value = true

        // record!! throws NullPointerException when no record was given, and it does so before
        // saveDiary runs.
        val result = viewModel.saveDiary(record!!, photos, pendingUris)
        // A Result is either a success or a failure, so exactly one toast appears: success true
        // shows saved, success false or null shows save_failed, and a failure shows save_failed
        // below.
        if (result.isSuccess) {
            if (result.getOrNull() == true) {
                App.showToast(R.string.saved_successfully)
                navController.popBackStack()
            } else {
                App.showToast(R.string.save_failed)
            }
        }
        if (result.exceptionOrNull() != null) {
            App.showToast(R.string.save_failed)
        }

        rootViewModel.isLoading.value = false
    }
}
