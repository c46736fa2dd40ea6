/*
 * Rewrites the stored on-round preferences with DataStore updateData, letting UseSlopeUpdater
 * build the new value from the current one and the given slope.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.onRoundPreferences
import com.calvoto.fyardage.viewmodel.RootViewModel

suspend fun RootViewModel.SlopePreferenceUpdater(slope: UserPreferences.UseSlope) {
    context.onRoundPreferences.updateData { UseSlopeUpdater(slope).update(it) }
}
