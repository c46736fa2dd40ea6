/*
 * Builds an updater that copies round preferences with only the map type replaced.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundPreferences
import com.calvoto.fyardage.support.datastore.UserPreferences

fun roundPreferencesCopier(type: UserPreferences.MapType): suspend (RoundPreferences) -> RoundPreferences {
    return {
        it.copy(type = type)
    }
}
