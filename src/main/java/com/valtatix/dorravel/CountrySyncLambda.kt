/*
 * Coroutine body that caches the given countries, then updates the stored sync info through
 * SyncDataInfoTimestampLambda.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.golfcourse.category.Country
import com.valtatix.dorravel.serverlib.support.datastore.syncDataInfo
import kotlinx.coroutines.CoroutineScope

internal class CountrySyncLambda(private val countries: List<Country>) : suspend CoroutineScope.() -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // If cacheDao is null the insert is skipped, but the sync info update below still runs.
    GBDataRepository.cacheDao?.insertCountries(*countries.toTypedArray())
    GBDataRepository.context.syncDataInfo.updateData { SyncDataInfoTimestampLambda(it) }
  }
}
