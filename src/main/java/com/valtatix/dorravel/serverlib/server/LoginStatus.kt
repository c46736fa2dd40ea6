/*
 * Login outcome: none yet, success carrying the user's info, or failure.
 */
package com.valtatix.dorravel.serverlib.server

import com.valtatix.dorravel.serverlib.model.user.UserInfo

sealed class LoginStatus {
    data object None : LoginStatus()
    data class Success(val userInfo: UserInfo) : LoginStatus()
    data object Failure : LoginStatus()
}
