package app.coroutines

import com.calvoto.fyardage.viewmodel.LoginException
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.delay

/**
 * 로그인 예외를 [RootViewModel.loginExceptionFlow]에 방출한 뒤 200ms 후 null로 리셋
 */
class LoginErrorEmitter(private val model: RootViewModel, private val loginError: LoginException) {
    suspend fun emit() {
        // tryEmit does not suspend; null follows 200 ms later so observers see the error cleared.
        model.loginExceptionFlow.tryEmit(loginError)
        delay(200L)
        model.loginExceptionFlow.tryEmit(null)
    }
}
