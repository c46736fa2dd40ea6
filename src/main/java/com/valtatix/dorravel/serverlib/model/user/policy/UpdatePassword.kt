/*
 * Serializable holder whose two nullable string fields start as null until assigned.
 */
package com.valtatix.dorravel.serverlib.model.user.policy

import kotlinx.serialization.Serializable

@Serializable
class UpdatePassword {
    var password // 비밀번호
    : String? = null
    var usrId // 회원아이디
    : String? = null
}
