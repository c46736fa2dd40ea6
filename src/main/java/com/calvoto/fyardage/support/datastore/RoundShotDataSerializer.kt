/*
 * Converts RoundShotData to UTF-8 JSON bytes for an androidx DataStore and back. An empty list is
 * the starting value.
 */
package com.calvoto.fyardage.support.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

object RoundShotDataSerializer : Serializer<RoundShotData> {

    private val json = Json {
        // Lets stored JSON with extra fields still decode.
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    /**
     * DataStore falls back to this when no stored file exists yet.
     */
    override val defaultValue: RoundShotData = RoundShotData()

    override suspend fun writeTo(t: RoundShotData, output: OutputStream) {
        output.write(
            Json.encodeToString(RoundShotData.serializer(), t).encodeToByteArray()
        )
    }

    override suspend fun readFrom(input: InputStream): RoundShotData {
        // Reads the whole stream before decoding, so the entire file is held in memory as one
        // string.
        return try {
            json.decodeFromString(
                RoundShotData.serializer(),
                input.readBytes().decodeToString()
            )
        } catch (e: SerializationException) {
            // Wrapping lets DataStore treat malformed JSON as corruption; IO errors from reading
            // propagate unwrapped.
            throw CorruptionException("Cannot read stored data", e)
        }
    }
}
