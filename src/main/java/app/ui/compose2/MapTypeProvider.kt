/*
 * Wraps a fixed map type as a function that returns it on each call.
 */
package app.ui.compose2

import com.calvoto.fyardage.support.datastore.UserPreferences.MapType

class MapTypeProvider(
    private val mapType: MapType,
) : () -> MapType {
    override fun invoke(): MapType = mapType
}
