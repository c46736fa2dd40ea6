/*
 * Starts a club deletion through the detail view model and collects its Boolean results with
 * ClubDeleteCollector, which updates root state, shows toasts and navigates.
 */
package app.telradex.detail

import androidx.navigation.NavHostController
import com.calvoto.fyardage.viewmodel.TelraDexDetailViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun clubDeleteCoroutine(
    model: TelraDexDetailViewModel,
    clubSeq: Long,
    rootViewModel: RootViewModel,
    userInfo: UserInfo?,
    navController: NavHostController,
) {
    // distinctUntilChanged drops consecutive equal results, so the same outcome is never handled
    // twice in a row.
    model.deleteClub(clubSeq)
        .distinctUntilChanged()
        .collect(
            ClubDeleteCollector(
                rootViewModel,
                userInfo,
                navController,
                clubSeq
            )
        )
}
