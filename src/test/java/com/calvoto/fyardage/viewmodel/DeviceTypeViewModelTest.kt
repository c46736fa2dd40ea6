/*
 * Checks that the device-type view model picks out the stored pair with no second address. The
 * pairs are written first, then the view model is built and its value is awaited.
 */
package com.calvoto.fyardage.viewmodel

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calvoto.fyardage.support.datastore.VoiceXLPair
import com.calvoto.fyardage.support.datastore.voiceXLPairPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceTypeViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun findsTheSpeakerPairedWithoutRemote() {
        // runBlocking makes the write finish before the view model is built, so the view model
        // starts from these two pairs.
        runBlocking {
            context.voiceXLPairPreferences.updateData {
                // Only AA:02 has null as its second value, so it is the expected answer; AA:01 is
                // paired with RC:01.
                it.copy(pairSet = setOf(VoiceXLPair("AA:01", "RC:01"), VoiceXLPair("AA:02", null)))
            }
        }
        val viewModel = DeviceTypeViewModel(context)
        val deadline = System.currentTimeMillis() + 5000
        // The value arrives later, so the loop runs the main looper and sleeps 10 ms a turn for at
        // most 5 s. On timeout, the assertion below sees null.
        while (viewModel.speakerOnlyDeviceAddr.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("AA:02", viewModel.speakerOnlyDeviceAddr.value)
    }
}
