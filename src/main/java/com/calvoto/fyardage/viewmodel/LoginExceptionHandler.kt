package com.calvoto.fyardage.viewmodel

import androidx.lifecycle.viewModelScope
import app.coroutines.LoginErrorEmitter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class LoginExceptionHandler(
    private val viewModel: RootViewModel
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    /**
     * Only LoginException is reported, through viewModelScope. Every other uncaught exception
     * stops here without being logged or rethrown.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        (exception as? LoginException)?.let { loginException ->
            viewModel.viewModelScope.launch {
                LoginErrorEmitter(viewModel, loginException).emit()
            }
        }
    }
}
