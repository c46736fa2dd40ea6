/*
 * Turns each AuthInfo sent into this flow collector into a login status on the shared GbService.
 * When both the stored session id and its IV are present, the id is decrypted with the keystore
 * key and set on the service, and then user info is fetched. Success emits the user; missing
 * fields, a failed fetch or any exception emit LoginStatus.Failure.
 */
package com.valtatix.dorravel.serverlib.server

import com.valtatix.dorravel.serverlib.support.KeyStoreTool
import com.valtatix.dorravel.serverlib.support.datastore.AuthInfo

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class AuthInfoCollector(private val service: GbService) : FlowCollector<AuthInfo> {

    private suspend fun collectAuthInfo(authInfo: AuthInfo) {

        try {
            if (authInfo.gfsSessionIdIv.isNotEmpty() && authInfo.gfsSessionId.isNotEmpty()) {
                Timber.d("it.gfsSessionIdIv ${authInfo.gfsSessionIdIv}")
                Timber.d("it.gfsSessionId ${authInfo.gfsSessionId}")
                // The alias has to match the one used when the session id was encrypted. Otherwise
                // a new key is created and decryption throws, which ends in the catch below.
                val sessionIdDecrypt = KeyStoreTool.decrypt(
                    "GFSSESSIONID",
                    authInfo.gfsSessionIdIv,
                    authInfo.gfsSessionId
                )
                service.sessionId = sessionIdDecrypt
                val userInfo = service.getUserInfo()
                if (userInfo.isSuccess) {
                    service.loginStatusFlow.emit(LoginStatus.Success(userInfo.getOrThrow()))
                }
                // A Result is exactly one of success or failure, so only one status is emitted.
                if (userInfo.isFailure) {
                    service.loginStatusFlow.emit(LoginStatus.Failure)
                }
            } else {
                service.loginStatusFlow.emit(LoginStatus.Failure)
            }
        } catch (e: java.lang.Exception) {
            Timber.d("Session retrieval failed")
            service.loginStatusFlow.emit(LoginStatus.Failure)
        }
    }

    override suspend fun emit(value: AuthInfo) {
        collectAuthInfo(value)
    }
}
