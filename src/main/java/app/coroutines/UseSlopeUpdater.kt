package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundPreferences
import com.calvoto.fyardage.support.datastore.UserPreferences

class UseSlopeUpdater(private val useSlope: UserPreferences.UseSlope) {
    fun update(preferences: RoundPreferences): RoundPreferences {
        // Returns a copy with slope replaced and every other field kept.
        return preferences.copy(slope = useSlope)
    }
}
