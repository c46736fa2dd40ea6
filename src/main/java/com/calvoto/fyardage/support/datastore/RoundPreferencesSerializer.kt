/*
 * Stores RoundPreferences for Jetpack DataStore as UTF-8 JSON text: writeTo encodes the whole
 * object, readFrom decodes it back, and a fresh default instance stands in when nothing is stored.
 */
package com.calvoto.fyardage.support.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

object RoundPreferencesSerializer : Serializer<RoundPreferences> {
    val json = Json {
        // Stored keys that the class no longer declares are skipped instead of failing the decode.
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    val defaultPreferences = RoundPreferences()

    /**
     * DataStore returns this when no stored file exists yet.
     */
    override val defaultValue: RoundPreferences
        get() = defaultPreferences

    override suspend fun writeTo(t: RoundPreferences, output: OutputStream) {
        // Written with the default Json instance, read back with the configured one
        output.write(Json.encodeToString(RoundPreferences.serializer(), t).encodeToByteArray())
    }

    override suspend fun readFrom(input: InputStream): RoundPreferences {
        return try {
            json.decodeFromString(RoundPreferences.serializer(), input.readBytes().decodeToString())
        } catch (serialization: SerializationException) {
            // Wrapping the error makes DataStore treat malformed JSON as corrupt data rather than
            // as an ordinary failure.
            throw CorruptionException("Cannot read stored data", serialization)
        }
    }
}
