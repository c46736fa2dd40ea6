/*
 * Handles the result of a modify-club request. On true it copies the given user's clubs, passes
 * each entry through ReplaceByKeyOperator, stores the list on the view model's current user,
 * refreshes, toasts and pops back. On false it only shows the failure toast, and the loading flag
 * is cleared in both cases.
 */
package app.telradex.detail

import androidx.navigation.NavHostController
import app.coroutines.ReplaceByKeyOperator
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import kotlinx.coroutines.flow.FlowCollector
import java.util.function.UnaryOperator

@Suppress("UNCHECKED_CAST")
class ModifyClubCollector(
    private val viewModel: RootViewModel,
    private val userInfo: UserInfo?,
    private val navController: NavHostController,
    private val club: ClubInfo
) : FlowCollector<Boolean> {

    override suspend fun emit(success: Boolean) {
        if (success) {
            viewModel.userInfo.value?.let {
                it.clubs = userInfo?.clubs?.toMutableList()?.also {
                        // The cast to UnaryOperator is unchecked, hence the class-level
                        // suppression; unlike the add path, list order is kept and not re-sorted.
                        list -> list.replaceAll(ReplaceByKeyOperator(club, 2) as UnaryOperator<ClubInfo>)
                }
            }

            viewModel.refreshUserInfo()
            App.showToast(R.string.acc_success)

            navController.popBackStack()
        }
        else {
            App.showToast(R.string.acc_fail)
        }

        viewModel.isLoading.value = false
    }
}
