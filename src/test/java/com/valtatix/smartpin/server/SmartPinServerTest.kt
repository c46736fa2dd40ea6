/*
 * Tests SmartPinServer against the test backend. Before each test, the backend is started and the
 * server is initialised with the partner id and key. mapInfo takes the first emission of club
 * 10001's course data; pinsOfHole takes the first emission of the club's private pins, keeps one
 * hole's pins and expands each through getPinList against that map. The tests check hole 1's map
 * data and pin, then upload a pin for hole 2 and read it back, and finally show that a wrong key
 * is refused.
 */
package com.valtatix.smartpin.server

import android.location.Location
import androidx.test.core.app.ApplicationProvider
import backend.TestBackend
import com.valtatix.smartpin.SmartPin
import com.valtatix.smartpin.SmartPinIdentifier
import com.valtatix.smartpin.gbc.SmartPinMapInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class SmartPinServerTest {
    @Before
    fun start() {
        TestBackend.start()
        SmartPinServer.init(ApplicationProvider.getApplicationContext(), "fyardage", "fyardage-partner-key")
    }

    /**
     * Only the first emission is read; any result other than Success fails the cast with
     * ClassCastException.
     */
    private fun mapInfo(): SmartPinMapInfo = runBlocking {
        (SmartPinServer.getGbcData(10001).first() as SmartPinServer.Result.Success).data
    }

    private fun pinsOfHole(mapInfo: SmartPinMapInfo, hole: Int): List<SmartPin> = runBlocking {
        // Same first-emission cast as mapInfo.
        val result = SmartPinServer.getSmartPinsPrivate(10001).first() as SmartPinServer.Result.Success
        result.data.filter { it.holeNum == hole }.flatMap { it.getPinList(mapInfo, false) }
    }

    @Test
    fun theMapAndTheSmartPinOfAHoleComeFromTheServer() {
        val mapInfo = mapInfo()
        assertEquals("Test Hills CC", mapInfo.clubNameEn)
        val hole = mapInfo.courses.single().holes.first { it.holeNum == 1 }
        assertEquals(37.40250, hole.greenCenter.single().latitude, 2e-5)
        assertEquals(127.10150, hole.greenCenter.single().longitude, 2e-5)
        val pin = pinsOfHole(mapInfo, 1).single()
        assertEquals(SmartPinIdentifier(10001, 1, 1, null), pin.identifier)
        assertEquals(37.40255, pin.location.latitude, 1e-9)
        assertEquals(127.10155, pin.location.longitude, 1e-9)
        // On the green, so its filtered position is its own.
        assertEquals(37.40255, pin.filteredLocation.latitude, 1e-9)
        // The triple is course, hole and green: the pin lies inside hole 1's green 1.
        assertEquals(Triple(1, 1, 1), mapInfo.findGreen(pin.location.latitude, pin.location.longitude))
    }

    @Test
    fun anUploadedPinBecomesTheHolesPinAndAWrongKeyIsRefused() = runBlocking {
        val mapInfo = mapInfo()
        // Hole 2 has no pin before the upload, so the single pin read afterwards is the uploaded
        // one.
        assertTrue(pinsOfHole(mapInfo, 2).isEmpty())
        val placed = Location("test").apply { latitude = 37.40425; longitude = 127.10335 }
        // Identifier for club 10001, course 1, hole 2, green 1, placed at the same location as its
        // filtered location.
        val pin = SmartPin(SmartPinIdentifier(10001, 1, 2, 1), 1, placed, placed, 3700, 0, "D0:0D:00:00:01:02", "LEFT", "", Instant.now(), true)
        assertTrue(SmartPinServer.uploadSmartPinData(pin, "tablet-1", 80, "fyardage", "1.0").first() is SmartPinServer.Result.Success)
        val now = pinsOfHole(mapInfo, 2).single()
        assertEquals(37.40425, now.location.latitude, 1e-9)
        // The pin read back was updated within the last minute.
        assertTrue(now.updateInstant.isAfter(Instant.now().minusSeconds(60)))

        // Re-initialising replaces the key for the rest of this test; the next test's start
        // restores the right one.
        SmartPinServer.init(ApplicationProvider.getApplicationContext(), "fyardage", "wrong-key")
        assertTrue(SmartPinServer.getSmartPinsPrivate(10001).first() is SmartPinServer.Result.ResponseError)
    }
}
