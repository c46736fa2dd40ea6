package app.coroutines

import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull

/**
 * Skips null user info and repeats of the same user.
 */
suspend fun observeUserInfo(viewModel: RootViewModel) = viewModel.userInfoFlow
    .filterNotNull()
    .distinctUntilChangedBy { it.usrId }
    .collect(UserInfoCollector(viewModel))
