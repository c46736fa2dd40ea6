package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.db.CacheRoom
import com.valtatix.dorravel.serverlib.server.LoginStatus
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Updates the repository's cache database and user identifiers for each login status,
 * then forwards the status to the repository's login status flow.
 */
class LoginStatusCollector : FlowCollector<LoginStatus> {
    override suspend fun emit(status: LoginStatus) {
        Timber.d("loginStatusFlow $status")
        if (status is LoginStatus.Success) {
            // getInstance may return null, leaving cacheDao null even after a successful login.
            val instance = CacheRoom.getInstance(GBDataRepository.context, status.userInfo.usrId)
            GBDataRepository.cacheDao = instance?.cacheDao()
            Timber.d("loginStatusFlow cacheDb ${GBDataRepository.cacheDao}")
            GBDataRepository.userId = status.userInfo.usrId
            GBDataRepository.decaUuid = status.userInfo.decaUUid
        } else {
            // Any non-success status clears the user state, so no earlier user's cache stays
            // reachable.
            GBDataRepository.cacheDao = null
            GBDataRepository.userId = null
            GBDataRepository.decaUuid = null
        }
        // State is updated before emitting, so collectors see matching cacheDao and user ids.
        GBDataRepository.loginStatusFlow.emit(status)
    }
}
