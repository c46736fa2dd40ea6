/*
 * Reads and writes the status as a protocol buffer for a DataStore, which uses the empty default
 * message when no data exists yet.
 */
package com.dorravel.devicelib.support.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.dorravel.devicelib.datastore.DeviceLibStatus
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object DeviceLibStatusSerializer : Serializer<DeviceLibStatus> {

    override val defaultValue: DeviceLibStatus
        get() = DeviceLibStatus.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): DeviceLibStatus {
        try {
            return DeviceLibStatus.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Wrapping parse failures as CorruptionException lets a configured DataStore
            // corruption handler replace unreadable data instead of failing every read.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: DeviceLibStatus, output: OutputStream) {
        t.writeTo(output)
    }

}
