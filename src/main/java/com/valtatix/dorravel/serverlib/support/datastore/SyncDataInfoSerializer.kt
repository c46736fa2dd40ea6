/*
 * Converts SyncDataInfo to and from UTF-8 JSON bytes for a DataStore, which calls readFrom when
 * loading its file and writeTo when persisting an update.
 */
package com.valtatix.dorravel.serverlib.support.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

object SyncDataInfoSerializer: Serializer<SyncDataInfo> {
    /**
     * Decoding skips JSON keys that SyncDataInfo does not declare instead of failing, and absent
     * keys take the class defaults.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val defaultInfo = SyncDataInfo()

    override val defaultValue: SyncDataInfo get() = defaultInfo

    override suspend fun writeTo(t: SyncDataInfo, output: OutputStream) {
        output.write(Json.encodeToString(SyncDataInfo.serializer(), t).encodeToByteArray())
    }

    override suspend fun readFrom(input: InputStream): SyncDataInfo {
        return try {
            json.decodeFromString(SyncDataInfo.serializer(), input.readBytes().decodeToString())
        } catch (e: SerializationException) {
            throw CorruptionException("Cannot read stored data", e)
        }
    }
}
