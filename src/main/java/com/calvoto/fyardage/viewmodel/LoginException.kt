/*
 * Login outcomes as a closed set of exceptions: each failure is a plain object, and only Succeed
 * carries data, the signed-in UserInfo.
 */
package com.calvoto.fyardage.viewmodel

import com.valtatix.dorravel.serverlib.model.user.UserInfo

sealed class LoginException : RuntimeException() {
    data object AuthFailed : LoginException()
    data object Canceled : LoginException()
    data object InvalidEmail : LoginException()
    data object InputError : LoginException()
    data object EmailExists : LoginException()
    data object ExceedFailCount : LoginException()
    data object NoEmail : LoginException()
    data object ServerError : LoginException()
    data object NetworkError : LoginException()

    data class Succeed(val userInfo: UserInfo) : LoginException()
}
