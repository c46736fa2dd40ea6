/*
 * Converts AuthInfo to and from UTF-8 JSON bytes for an androidx DataStore, which calls readFrom
 * on load and writeTo on update.
 */
package com.valtatix.dorravel.serverlib.support.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

object AuthInfoSerializer: Serializer<AuthInfo> {
    private val json = Json {
        // Keys not declared in AuthInfo are skipped instead of failing the decode.
        this.ignoreUnknownKeys = true
    }

    override val defaultValue: AuthInfo = AuthInfo()

    override suspend fun readFrom(input: InputStream): AuthInfo {
        try {
            return json.decodeFromString(
                AuthInfo.serializer(), input.readBytes().decodeToString()
            )
        } catch (serialization: SerializationException) {
            // DataStore treats CorruptionException as unreadable data, so malformed JSON surfaces
            // as this rather than a raw serialization error.
            throw CorruptionException("Cannot read stored data", serialization)
        }
    }

    override suspend fun writeTo(t: AuthInfo, output: OutputStream) {
        output.write(
            Json.encodeToString(
                AuthInfo.serializer(), t
            ).encodeToByteArray()
        )
    }

}
