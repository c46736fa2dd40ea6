/*
 * Persists a map type by rewriting the round preferences DataStore with a copy whose only change
 * is mapType, suspending until the update completes.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.onRoundPreferences
import com.calvoto.fyardage.viewmodel.RootViewModel

suspend fun updateMapType(rootViewModel: RootViewModel, mapType: UserPreferences.MapType) {
    rootViewModel.context.onRoundPreferences.updateData {
        it.copy(mapType = mapType)
    }
}
