/*
 * Emits the localized refresh-token server error text into the main courses view model's error
 * message flow.
 */
package app.coroutines

import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.MainCoursesViewModel

suspend fun errorMessageEmitter(viewModel: MainCoursesViewModel) {
    viewModel.errorMessageFlow.emit(
        viewModel.context.getString(
            R.string.server_error_message_refresh_token_error
        )
    )
}
