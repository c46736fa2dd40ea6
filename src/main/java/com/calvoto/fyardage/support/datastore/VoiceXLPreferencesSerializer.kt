/*
 * Reads and writes VoiceXLPreferences as UTF-8 JSON for the voiceXLPreferences DataStore, with a
 * freshly constructed VoiceXLPreferences as the value used before anything is stored.
 */
package com.calvoto.fyardage.support.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

@Suppress("BlockingMethodInNonBlockingContext")
object VoiceXLPreferencesSerializer : Serializer<VoiceXLPreferences> {

    private val json = Json {
        encodeDefaults = true
        prettyPrint = true
    }

    override val defaultValue: VoiceXLPreferences = VoiceXLPreferences()

    override suspend fun writeTo(t: VoiceXLPreferences, output: OutputStream) {
        val encode =
            Json.encodeToString(VoiceXLPreferences.serializer(), t)
        output.write(encode.encodeToByteArray())
    }

    /**
     * Loads the whole stream into one string before decoding, then turns any
     * SerializationException into CorruptionException, keeping the original as its cause.
     */
    override suspend fun readFrom(input: InputStream): VoiceXLPreferences {
        try {
            return json.decodeFromString(
                deserializer = VoiceXLPreferences.serializer(),
                string = input.readBytes().decodeToString()
            )
        } catch (e: SerializationException) {
            throw CorruptionException("Cannot read stored data", e)
        }
    }

}
