/*
 * A suspend preferences transform that returns a copy with greenCheckRange set to the given value.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.support.SmartPinPreferences

class DoublePreferenceUpdater(
    private val value: Double
) : suspend (SmartPinPreferences) -> SmartPinPreferences {
    override suspend fun invoke(
        it: SmartPinPreferences
    ): SmartPinPreferences {
        return it.copy(greenCheckRange = value)
    }
}
