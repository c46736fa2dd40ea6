/*
 * Converts UserPreferences to and from UTF-8 JSON for DataStore. Reads accept keys the class lacks
 * and fill missing ones from the class defaults. Any decoding error is raised as
 * CorruptionException.
 */
package com.calvoto.fyardage.support.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

@OptIn(ExperimentalSerializationApi::class)
object UserPreferencesSerializer : Serializer<UserPreferences> {
    private val json =
        Json {
            // Files that still carry keys no longer in UserPreferences load instead of failing.
            ignoreUnknownKeys = true
            prettyPrint = true
        }

    override val defaultValue: UserPreferences = UserPreferences()

    override suspend fun readFrom(input: InputStream): UserPreferences {
        return try {
            json.decodeFromString(
                deserializer = UserPreferences.serializer(),
                string = input.readBytes().decodeToString(),
            )
        } catch (exception: SerializationException) {
            // CorruptionException is DataStore's signal for unreadable data. A bad enum name or a
            // wrong value type ends up here, while I/O errors pass through unwrapped.
            throw CorruptionException("Cannot read stored data", exception)
        }
    }

    override suspend fun writeTo(
        t: UserPreferences,
        output: OutputStream,
    ) {
        // Written with the default Json configuration, read back with the lenient one above
        output.write(Json.encodeToString(UserPreferences.serializer(), t).encodeToByteArray())
    }
}
