/*
 * DataStore serializer that keeps RoundInfo as UTF-8 JSON text, falling back to RoundInfo() when
 * nothing is stored.
 */
package com.calvoto.fyardage.support.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

object RoundInfoSerializer : Serializer<RoundInfo> {
    private val json =
        Json {
            encodeDefaults = true
            // coerceInputValues turns a null for a non-nullable field, or an unknown enum value,
            // into the property's default.
            coerceInputValues = true
        }

    override val defaultValue: RoundInfo = RoundInfo()

    override suspend fun writeTo(
        t: RoundInfo,
        output: OutputStream,
    ) {
        // Encoding uses the default Json, whose encodeDefaults is false, so fields still at their
        // defaults are left out of the stored text.
        output.write(
            Json.encodeToString(RoundInfo.serializer(), t).encodeToByteArray(),
        )
    }

    override suspend fun readFrom(input: InputStream): RoundInfo =
        try {
            json.decodeFromString(
                deserializer = RoundInfo.serializer(),
                string = input.readBytes().decodeToString(),
            )
        } catch (e: SerializationException) {
            // Only SerializationException is converted; other read errors pass through unchanged.
            throw CorruptionException("Cannot read stored data", e)
        }
}
