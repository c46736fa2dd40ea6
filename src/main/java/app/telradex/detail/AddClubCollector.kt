/*
 * Handles the result of an add-club request. A non-null sequence number means success and null
 * means failure. On success it writes the number into the club, adds the club to a copy of the
 * given user's club list, stores that list on the view model's current user, refreshes, toasts and
 * pops back. The loading flag is cleared in both cases.
 */
package app.telradex.detail

import androidx.navigation.NavHostController
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class AddClubCollector(
    private val viewModel: RootViewModel,
    private val userInfo: UserInfo?,
    private val navController: NavHostController,
    private val club: ClubInfo
) : FlowCollector<Long?> {

    override suspend fun emit(clubSeq: Long?) {
        if (clubSeq != null) {
            Timber.d("1 rootViewModel.userInfo.value?.clubs ${viewModel.userInfo.value?.clubs?.size}")
            viewModel.userInfo.value?.let {
                // The list comes from the passed userInfo, not the view model's clubs, and is
                // sorted by clubId (ids 1,3 plus 2 give 1,2,3); a null userInfo or clubs sets
                // clubs to null.
                it.clubs = userInfo?.clubs?.toMutableList()?.also { list ->
                    club.clubSeq = clubSeq
                    list.add(club)
                }?.sortedBy { it.clubId }
            }

            viewModel.refreshUserInfo()
            Timber.d("2 rootViewModel.userInfo.value?.clubs ${viewModel.userInfo.value?.clubs?.size}")
            App.showToast(R.string.acc_success)

            navController.popBackStack()
        }
        else {
            App.showToast(R.string.acc_fail)
        }

        viewModel.isLoading.value = false
    }
}
