/*
 * Requests a password reset mail and stores the server's result code, falling back to 2 when the
 * code is missing or the call fails.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ForgotPasswordViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository

suspend fun ForgotPasswordViewModel.ResetPasswordMailTask(email: String) {
    val response = GBDataRepository.resetPasswordMail(email)

    response.onSuccess {
        this.result.value = it.result ?: 2
    }

    if (response.exceptionOrNull() != null) {
        this.result.value = 2
    }
}
