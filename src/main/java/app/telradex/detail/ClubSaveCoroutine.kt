/*
 * Sends the club to the detail view model, modifying it when modify is true and adding it
 * otherwise. Each result of the returned flow goes to the matching collector, and the call
 * suspends until the flow completes.
 */
package app.telradex.detail

import androidx.navigation.NavHostController
import com.calvoto.fyardage.viewmodel.TelraDexDetailViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun ClubSaveCoroutine(
    modify: Boolean,
    detailViewModel: TelraDexDetailViewModel,
    club: ClubInfo,
    rootViewModel: RootViewModel,
    userInfo: UserInfo?,
    navController: NavHostController
) = if (modify) detailViewModel.modifyClub(club).distinctUntilChanged().collect(
    ModifyClubCollector(
        rootViewModel,
        userInfo,
        navController,
        club
    )
)
else detailViewModel.addClub(club).distinctUntilChanged()
    .collect(AddClubCollector(rootViewModel, userInfo, navController, club))
