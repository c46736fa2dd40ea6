/*
 * Hands the marketing permission flag straight to GBDataRepository.
 */
package app.coroutines

import com.valtatix.dorravel.serverlib.GBDataRepository

suspend fun marketingPermitUpdater(permit: Boolean) {
    GBDataRepository.setMarketingPermit(permit)
}
