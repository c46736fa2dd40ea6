/*
 * Rewrites the stored client preferences through updateData, stamping the last club download time
 * by way of UpdatePreferencesTimestamp.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.server.SmartPinServer
import com.valtatix.smartpin.support.smartPinClientPreferences

class UpdatePreferencesTask {
    suspend operator fun invoke() {
        SmartPinServer.context.smartPinClientPreferences.updateData { UpdatePreferencesTimestamp().invoke(it) }
    }
}
