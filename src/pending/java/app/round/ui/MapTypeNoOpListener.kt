/*
 * Supplies one shared map-type listener that discards every value, for callers that need some
 * handler.
 */
package app.round.ui

import com.calvoto.fyardage.support.datastore.UserPreferences

private class MapTypeNoOpListener : Function1<UserPreferences.MapType, Unit> {
    override fun invoke(mapType: UserPreferences.MapType) {}

    companion object {
        val noOpMapTypeHandler = MapTypeNoOpListener()
    }
}
