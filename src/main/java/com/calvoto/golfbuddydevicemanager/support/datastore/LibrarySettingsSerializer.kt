/*
 * Converts library settings to and from UTF-8 JSON bytes for DataStore, which calls writeTo on
 * updates and readFrom on loading.
 */
package com.calvoto.golfbuddydevicemanager.support.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

object LibrarySettingsSerializer : Serializer<LibrarySettings> {

  private val json = Json {}

  /**
   * DataStore falls back to this when no settings file exists yet: an empty device set.
   */
  override val defaultValue: LibrarySettings = LibrarySettings()

  override suspend fun writeTo(t: LibrarySettings, output: OutputStream) {
    val jsonString = Json.encodeToString(t)

    output.write(jsonString.encodeToByteArray())
  }

  override suspend fun readFrom(input: InputStream): LibrarySettings {
    try {
      val jsonString = input.readBytes().decodeToString()

      return json.decodeFromString(jsonString)
    } catch (e: SerializationException) {
      // Malformed JSON becomes a CorruptionException, so DataStore treats the file as corrupt
      // rather than hitting an ordinary error.
      throw CorruptionException("Cannot read stored data", e)
    }
  }
}
