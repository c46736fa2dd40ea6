package app.coroutines

import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull

/**
 * Skips null user info and repeats of the same userSeq.
 */
suspend fun observeUserInfo(viewModel: RootViewModel) = viewModel.userInfoFlow
    .filterNotNull()
    .distinctUntilChangedBy { it.userSeq }
    .collect(UserInfoCollector(viewModel))
