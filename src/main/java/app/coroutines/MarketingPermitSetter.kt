/*
 * Sends the marketing-permit choice to GBDataRepository and gives the caller only a success flag,
 * with no error details.
 */
package app.coroutines

import com.valtatix.dorravel.serverlib.GBDataRepository

class MarketingPermitSetter(
    private val permit: Boolean
) {
    suspend fun set(): Boolean {
        return GBDataRepository.setMarketingPermit(permit).isSuccess
    }
}
