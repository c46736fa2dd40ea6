package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundPreferences

/**
 * Returns a copy with only greenIndex replaced; other round preferences keep their values.
 */
internal suspend fun RoundPreferences.setRoundPreferenceValue(value: Int): RoundPreferences =
    copy(greenIndex = value)
