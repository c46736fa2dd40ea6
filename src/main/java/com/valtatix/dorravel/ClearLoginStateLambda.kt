/*
 * Signs the user out locally by blanking the stored session and user id, then announcing
 * LoginStatus.None.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.server.LoginStatus
import com.valtatix.dorravel.serverlib.support.datastore.authInfo

suspend fun clearLoginState() {
    GBDataRepository.context.authInfo.updateData {
        it.copy(
            gfsSessionIdIv = "",
            gfsSessionId = "",
            loginUserId = null,
        )
    }
    // Emitted only after the stored session is cleared.
    GBDataRepository.gbService.loginStatusFlow.tryEmit(LoginStatus.None)
}
