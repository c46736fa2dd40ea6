/*
 * Transform for an AuthInfo update that returns a copy carrying the given access and refresh
 * tokens and the Authentication's usrId.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.model.user.auth.Authentication
import com.valtatix.dorravel.serverlib.support.datastore.AuthInfo

internal class UpdateAuthInfoLambda(private val accessToken: String, private val refreshToken: String, private val authentication: Authentication) :
  suspend (AuthInfo) -> AuthInfo {
  override suspend fun invoke(authInfo: AuthInfo): AuthInfo {
    // These arguments bind by position to AuthInfo's first three properties.
    return authInfo.copy(accessToken, refreshToken, authentication.usrId)
  }
}
