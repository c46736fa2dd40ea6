/*
 * Runs the view model's current-course search inside a suspend function.
 */
package app.ui.waiting

import com.calvoto.fyardage.viewmodel.GameWaitingViewModel

internal suspend fun searchCourse(viewModel: GameWaitingViewModel) {
    viewModel.searchCurrentCourse()
}
