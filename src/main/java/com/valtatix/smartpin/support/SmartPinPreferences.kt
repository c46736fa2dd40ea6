package com.valtatix.smartpin.support

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

/** Client settings that the library reports to SmartPinLibAdvCallback listeners. */
@Serializable
class SmartPinSettings

/**
 * What the smart pin library keeps between runs: the check ranges and durations, the encrypted
 * values by key (iv, ed) and when the club list and the map data were last downloaded.
 */
@Serializable
data class SmartPinPreferences(
    val smartPinSettings: SmartPinSettings = SmartPinSettings(),
    val greenCheckRange: Double = 5.0,
    val dataChangeDuration: Long = 2000L,
    val serverQueryingDuration: Long = 60_000L,
    val iv: Map<String, String> = emptyMap(),
    val ed: Map<String, String> = emptyMap(),
    val lastGbcUpdateTime: Long = 0L,
    val lastClubDownloadTime: Long = 0L,
)

private object SmartPinPreferencesSerializer : Serializer<SmartPinPreferences> {
    override val defaultValue = SmartPinPreferences()

    override suspend fun readFrom(input: InputStream): SmartPinPreferences = try {
        Json.decodeFromString(SmartPinPreferences.serializer(), input.readBytes().decodeToString())
    } catch (e: SerializationException) {
        throw CorruptionException("Cannot read smart pin preferences", e)
    }

    override suspend fun writeTo(t: SmartPinPreferences, output: OutputStream) {
        output.write(Json.encodeToString(SmartPinPreferences.serializer(), t).encodeToByteArray())
    }
}

val Context.smartPinClientPreferences: DataStore<SmartPinPreferences> by dataStore(
    fileName = "smartpin_client_preferences.json",
    serializer = SmartPinPreferencesSerializer,
)

@JvmName("smartPinClientPreferencesOf")
fun getSmartPinClientPreferences(context: Context): DataStore<SmartPinPreferences> = context.smartPinClientPreferences
