/*
 * Builds a copy of an AuthInfo from the stored tokens and the authentication's usrId, passed
 * positionally to copy's first three parameters.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.model.user.auth.Authentication
import com.valtatix.dorravel.serverlib.support.datastore.AuthInfo

class AuthInfoCopyLambda(private val sessionToken: String, private val refreshToken: String, private val authentication: Authentication) {
    operator fun invoke(authInfo: AuthInfo) = authInfo.copy(
        sessionToken,
        refreshToken,
        authentication.usrId
    )
}
