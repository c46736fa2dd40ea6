/*
 * Tests the DataStore preferences and their serializers. Separate updateData calls each start from
 * the stored value, so fields set earlier survive later updates. Missing keys take defaults. An
 * unknown key is skipped by the UserPreferences serializer but reported as corruption by the voice
 * one, and an enum value that does not exist is also corruption.
 */
package com.calvoto.fyardage.support.datastore

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserPreferencesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun updatesKeepTheOtherSettings() = runBlocking {
        context.userPreferences.updateData { it.copy(distanceUnit = UserPreferences.Unit.Yard) }
        // This update changes two other fields, yet distanceUnit from the first update is still
        // Yard afterwards.
        context.userPreferences.updateData { it.copy(useSlope = UserPreferences.UseSlope.Off, defaultPutting = 3) }
        val stored = context.userPreferences.data.first()
        assertEquals(UserPreferences.Unit.Yard, stored.distanceUnit)
        assertEquals(UserPreferences.UseSlope.Off, stored.useSlope)
        assertEquals(3, stored.defaultPutting)

        context.voiceXLPreferences.updateData { it.copy(voiceType = VoiceXLPreferences.VoiceType.Female) }
        context.voiceXLPreferences.updateData { it.copy(voiceVolume = 0.8f) }
        val voice = context.voiceXLPreferences.data.first()
        assertEquals(VoiceXLPreferences.VoiceType.Female, voice.voiceType)
        assertEquals(0.8f, voice.voiceVolume)
    }

    /**
     * Decodes the text through the serializer directly, with no DataStore file involved.
     */
    private fun read(text: String) = runBlocking { UserPreferencesSerializer.readFrom(text.byteInputStream()) }

    @Test
    fun missingKeysTakeDefaultsAndUnknownKeysAreSkipped() {
        // removedSetting is not a field and is skipped. Every other field takes its default, so
        // the result equals an object built with only mapType.
        val stored = read("""{"mapType":"Satellite","removedSetting":1}""")
        assertEquals(UserPreferences(mapType = UserPreferences.MapType.Satellite), stored)
        assertEquals(UserPreferences.Unit.Meter, stored.distanceUnit)
        assertEquals(UserPreferences.Score.Par, stored.defaultScore)
        assertEquals(2, stored.defaultPutting)
        assertEquals(false, stored.isAgreeDialogShowed)
        // An empty object decodes to all defaults for the voice preferences as well.
        assertEquals(VoiceXLPreferences(), runBlocking { VoiceXLPreferencesSerializer.readFrom("{}".byteInputStream()) })
    }

    @Test
    fun unreadableFilesAreReportedAsCorruption() {
        // Mile is not a Unit value, so the file counts as unreadable instead of falling back to
        // Meter.
        assertThrows(CorruptionException::class.java) { read("""{"distanceUnit":"Mile"}""") }
        assertThrows(CorruptionException::class.java) {
            // Unlike UserPreferences, an unknown key here is reported as corruption.
            runBlocking { VoiceXLPreferencesSerializer.readFrom("""{"unknown":true}""".byteInputStream()) }
        }
    }
}
