/*
 * Converts ServerInfo to and from UTF-8 JSON bytes for an androidx DataStore, reading the whole
 * stream at once and writing one encoded string.
 */
package com.valtatix.dorravel.serverlib.support.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

object ServerInfoSerializer: Serializer<ServerInfo> {
    private val json = Json {
        this.ignoreUnknownKeys = true
    }

    /**
     * DataStore returns this when no stored data exists yet, so forceQAMode starts false.
     */
    override val defaultValue: ServerInfo = ServerInfo()

    override suspend fun readFrom(input: InputStream): ServerInfo {
        try {
            return json.decodeFromString(
                ServerInfo.serializer(), input.readBytes().decodeToString()
            )
        } catch (serialization: SerializationException) {
            // Wrapping as CorruptionException lets DataStore's corruption handling take over for
            // malformed input.
            throw CorruptionException("Cannot read stored data", serialization)
        }
    }

    override suspend fun writeTo(t: ServerInfo, output: OutputStream) {
        output.write(
            Json.encodeToString(
                ServerInfo.serializer(), t
            ).encodeToByteArray()
        )
    }

}
