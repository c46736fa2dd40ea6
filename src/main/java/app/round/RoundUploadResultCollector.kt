/*
 * Handles the upload result. On true, it deletes the round and collects that flow with
 * HomeNavigator; on false, it shows an upload-failure toast. In both cases loading is cleared
 * afterwards, and only once the nested collect returns.
 */
package app.round

import androidx.navigation.NavHostController
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.flow.FlowCollector

class RoundUploadResultCollector(
    private val navController: NavHostController,
    private val roundModel: RootViewModel
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            roundModel.deleteOnRound().collect(HomeNavigator(navController))
        } else {
            App.showToast(R.string.game_round_upload_failed)
        }
        roundModel.isLoading.value = false
    }
}
