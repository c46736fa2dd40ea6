/*
 * Rewrites the client preferences through PreferencesTimestampUpdater inside a single DataStore
 * updateData transaction.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.server.SmartPinServer
import com.valtatix.smartpin.support.smartPinClientPreferences

class SaveGbcUpdateTimeCoroutine {
    suspend fun run(){
        SmartPinServer.context.smartPinClientPreferences.updateData { PreferencesTimestampUpdater(it).update() }
    }
}
