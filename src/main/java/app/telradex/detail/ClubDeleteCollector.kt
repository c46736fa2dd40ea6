/*
 * Handles each deletion result: on true it updates and refreshes the root view model's user info,
 * shows a success toast and pops the back stack; on false it only shows a failure toast.
 */
package app.telradex.detail

import androidx.navigation.NavHostController
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import kotlinx.coroutines.flow.FlowCollector

class ClubDeleteCollector(
    private val viewModel: RootViewModel,
    private val userInfo: UserInfo?,
    private val navController: NavHostController,
    private val clubSeq: Long,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {

        // The new club list is copied from the constructor's userInfo, not from the view model's
        // current value, and the loading flag is cleared after either branch.
        if (value) {
            // Drop the deleted club from the cached user info before refreshing it
            viewModel.userInfo.value?.clubs =
                userInfo?.clubs?.toMutableList()?.apply {
                    // A null userInfo leaves clubs null.
                    removeIf { it.clubSeq == clubSeq }
                }

            viewModel.refreshUserInfo()

            App.showToast(R.string.toast_success_delete)
            navController.popBackStack()
        } else {
            App.showToast(R.string.toast_failed_delete)
        }

        viewModel.isLoading.value = false
    }
}
