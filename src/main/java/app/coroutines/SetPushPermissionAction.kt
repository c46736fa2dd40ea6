/*
 * Sends the push permission choice through GBDataRepository and reports whether the call
 * succeeded.
 */
package app.coroutines

import com.valtatix.dorravel.serverlib.GBDataRepository

/**
 * 퍼미션 관련 suspend 함수
 */

suspend fun setPushPermissionAction(pushAllowed: Boolean): Boolean {
    return GBDataRepository.setPushPermit(pushAllowed).isSuccess
}
