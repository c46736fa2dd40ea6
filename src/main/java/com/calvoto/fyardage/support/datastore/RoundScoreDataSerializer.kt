/*
 * Converts RoundScoreData to UTF-8 JSON bytes for an androidx DataStore and back. An empty list is
 * the starting value.
 */
package com.calvoto.fyardage.support.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

object RoundScoreDataSerializer : Serializer<RoundScoreData> {

    private val json = Json {
        // Lets stored JSON with extra fields still decode.
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    /**
     * DataStore falls back to this when no stored file exists yet.
     */
    override val defaultValue: RoundScoreData = RoundScoreData()

    override suspend fun writeTo(t: RoundScoreData, output: OutputStream) {
        output.write(
            Json.encodeToString(RoundScoreData.serializer(), t).encodeToByteArray()
        )
    }

    override suspend fun readFrom(input: InputStream): RoundScoreData {
        // Reads the whole stream before decoding, so the entire file is held in memory as one
        // string.
        return try {
            json.decodeFromString(
                RoundScoreData.serializer(),
                input.readBytes().decodeToString()
            )
        } catch (e: SerializationException) {
            // Wrapping lets DataStore treat malformed JSON as corruption; IO errors from reading
            // propagate unwrapped.
            throw CorruptionException("Cannot read stored data", e)
        }
    }
}
