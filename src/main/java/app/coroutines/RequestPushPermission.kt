/*
 * Sends the push and marketing permission requests concurrently and turns their outcome into
 * permitResult, recording a successful agreement both in memory and in stored preferences.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.userPreferences
import com.calvoto.fyardage.viewmodel.MainViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun MainViewModel.requestPushPermission(
    pushEnable: Boolean,
    agreeInfoEnable: Boolean
) {
    coroutineScope {
        val pushJob = async { setPushPermissionAction(pushEnable) }
        val marketingJob = async { MarketingPermitSetter(agreeInfoEnable).set() }

        // 푸시 권한 요청
        val pushResult = pushJob.await()
        // A failed push request ends here with false, but coroutineScope still waits for the
        // marketing request to finish before returning.
        if (!pushResult) {
            permitResult.value = false
            return@coroutineScope
        }

        val marketingResult = marketingJob.await()
        if (marketingResult) {
            permitResult.value = true
            isAgreeDialogShowed.value = true
            context.userPreferences.updateData { pref ->
                pref.copy(isAgreeDialogShowed = true)
            }
        } else {
            permitResult.value = false
        }
    }
}
