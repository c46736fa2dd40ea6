/*
 * Callback object that forwards a chosen map type to rootViewModel.changeOnGoingMapType, so it
 * fits wherever a (MapType) -> Unit is expected.
 */
package app.round.ui

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.viewmodel.RootViewModel

internal class MapTypeChangeHandler(
    private val rootViewModel: RootViewModel,
) : Function1<UserPreferences.MapType, Unit> {
    override fun invoke(type: UserPreferences.MapType) {
        rootViewModel.changeOnGoingMapType(type)
    }
}
