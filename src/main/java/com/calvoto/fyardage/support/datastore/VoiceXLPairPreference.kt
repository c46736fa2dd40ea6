/*
 * Opens the DataStore holding VoiceXLPairPreferences in its own JSON file, one instance per
 * process.
 */
package com.calvoto.fyardage.support.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore

val Context.voiceXLPairPreferences: DataStore<VoiceXLPairPreferences> by dataStore(
    fileName = "voice_xl_pair_preferences.json",
    serializer = VoiceXLPairPreferencesSerializer,
)
