/*
 * Exposes one shared DataStore of VoiceXLPreferences on any Context, persisted to
 * voice_xl_preferences.json through VoiceXLPreferencesSerializer.
 */
package com.calvoto.fyardage.support.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore

val Context.voiceXLPreferences: DataStore<VoiceXLPreferences> by dataStore(
    fileName = "voice_xl_preferences.json",
    serializer = VoiceXLPreferencesSerializer
)
