/*
 * Hands the push permission flag straight to GBDataRepository.
 */
package app.coroutines

import com.valtatix.dorravel.serverlib.GBDataRepository

suspend fun pushPermitUpdater(permit: Boolean) {
    GBDataRepository.setPushPermit(permit)
}
