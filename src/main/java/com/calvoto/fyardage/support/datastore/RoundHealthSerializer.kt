/*
 * DataStore serializer that keeps RoundHealthInfo as UTF-8 JSON text, giving a zero-distance
 * default when nothing is stored.
 */
package com.calvoto.fyardage.support.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

object RoundHealthSerializer : Serializer<RoundHealthInfo> {
    /**
     * coerceInputValues makes a null totalDistance, as in {"totalDistance":null}, decode to 0.0.
     */
    private val json =
        Json {
            encodeDefaults = true
            coerceInputValues = true
        }

    override val defaultValue: RoundHealthInfo = RoundHealthInfo()

    override suspend fun writeTo(
        t: RoundHealthInfo,
        output: OutputStream,
    ) {
        // This uses the default Json, not the configured one, so a totalDistance of 0.0 is left
        // out and written as {}; reading that back still gives 0.0.
        output.write(
            Json.encodeToString(RoundHealthInfo.serializer(), t).encodeToByteArray(),
        )
    }

    override suspend fun readFrom(input: InputStream): RoundHealthInfo =
        try {
            json.decodeFromString(
                deserializer = RoundHealthInfo.serializer(),
                string = input.readBytes().decodeToString(),
            )
        } catch (e: SerializationException) {
            // Malformed JSON becomes a CorruptionException, the type DataStore treats as corrupt
            // stored data.
            throw CorruptionException("Cannot read stored data", e)
        }
}
