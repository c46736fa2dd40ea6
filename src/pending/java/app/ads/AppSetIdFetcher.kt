/*
 * Suspends until the host's manager returns this app's app set ID.
 */
package app.ads

import androidx.privacysandbox.ads.adservices.appsetid.AppSetId

class AppSetIdFetcher(private val host: AppSetIdHost) {
    suspend fun fetch(): AppSetId = host.manager.getAppSetId()
}
