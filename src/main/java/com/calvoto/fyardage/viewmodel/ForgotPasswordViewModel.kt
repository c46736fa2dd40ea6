/*
 * Starts a password-reset mail request for an email address in viewModelScope, and exposes an
 * integer Compose state, result, that starts at 0.
 */
package com.calvoto.fyardage.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.ResetPasswordMailTask
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class ForgotPasswordViewModel(context: Context) : ViewModel() {
    val result : MutableIntState = mutableIntStateOf(0)

    fun requestResetPassword(email: String) {
        // Each call launches its own coroutine; repeated calls are neither merged nor cancelled.
        viewModelScope.launch {
            ResetPasswordMailTask(email = email)
        }
    }
}
