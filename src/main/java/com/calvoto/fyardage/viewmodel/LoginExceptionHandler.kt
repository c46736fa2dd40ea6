package com.calvoto.fyardage.viewmodel

import androidx.lifecycle.viewModelScope
import app.coroutines.LoginErrorEmitter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

class LoginExceptionHandler(
    private val viewModel: RootViewModel
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    /**
     * A LoginException is reported through viewModelScope. Every other uncaught exception is
     * logged here and reported as AuthFailed, so the login does not stall; none is rethrown.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val loginException = exception as? LoginException
            ?: LoginException.AuthFailed.also { Timber.e(exception, "Uncaught exception in login coroutine") }
        viewModel.viewModelScope.launch {
            LoginErrorEmitter(viewModel, loginException).emit()
        }
    }
}
