/*
 * Tests GDSRepository's loading of club data for a club id, reported through its callback.
 * onCCDataReady adds the id to ready, and onCCDataFailed adds the id with its error code to
 * failed. awaitCallback runs the main looper for up to 20 seconds until either list has an entry.
 * After a load, the tests read altitude, hole boxes and green undulation maps from the repository.
 * TestBackend is started before each test.
 */
package com.valtatix.gds

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.TestBackend
import com.calvoto.fyardage.support.ServerSetting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GDSRepositoryTest {
    /**
     * Filled only by the callback; awaitCallback stops at the first entry in either list, so tests
     * clear them before a second load.
     */
    private val ready = mutableListOf<String>()
    private val failed = mutableListOf<Pair<String, Int>>()

    /**
     * The default key is the one the backend accepts; one test passes "wrong" to see the refusal.
     */
    private fun repository(gdsKey: String = "fyardage-partner-key") =
        GDSRepository(ApplicationProvider.getApplicationContext(), "fyardage", "SN-1", gdsKey).apply {
            addCallback(object : GDSRepository.Callback {
                override fun onCCDataReady(ccID: String) { ready += ccID }
                override fun onCCDataFailed(ccID: String, error: Int) { failed += ccID to error }
            })
        }

    private fun awaitCallback() {
        val end = System.currentTimeMillis() + 20_000
        while (ready.isEmpty() && failed.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Before
    fun startServer() {
        TestBackend.start()
    }

    @Test
    fun altitudeAndSlopeAtAPointFromDownloadedClubData() {
        val gds = repository()
        // Nothing is known about the club before loadCCData, so the check is false.
        assertFalse(gds.hasAltitudeData("10001"))
        gds.loadCCData("10001", useAltitude = true, useRalneDex = false, useUndulationMap = false, useCache = false)
        awaitCallback()
        assertEquals(listOf("10001"), ready)
        assertTrue(gds.hasAltitudeData("10001"))
        // A grid node gives its own height; between nodes the height is interpolated.
        assertEquals(103.5, gds.getAltitude("10001", 37.401, 127.101)!!, 1e-6)
        // Neither point lies on a grid node, so both heights are interpolated from the surrounding
        // nodes.
        val tee = gds.getAltitude("10001", 37.4005, 127.1005)!!
        val green = gds.getAltitude("10001", 37.4015, 127.1015)!!
        assertEquals(101.625, tee, 1e-6)
        assertEquals(105.625, green, 1e-6)
        // A point outside the club's grid, or a club that was never loaded, gives null.
        assertNull(gds.getAltitude("10001", 37.41, 127.101))
        assertNull(gds.getAltitude("20002", 37.401, 127.101))
    }

    @Test
    fun holeMapAndGreenUndulationComeFromTheCoursesFiles() {
        val gds = repository()
        gds.loadCCData("10001", useAltitude = false, useRalneDex = true, useUndulationMap = true, useCache = false)
        awaitCallback()
        // Hole 1 runs from the tee at 37.399 to the green at 37.4025; its map box is centred between them.
        val hole = gds.getHoleData("10001", 1, 1)!!
        assertTrue(hole.leftTop.latitude > hole.leftBottom.latitude && hole.rightTop.longitude > hole.leftTop.longitude)
        assertEquals(hole.rightTop.latitude, hole.leftTop.latitude, 1e-9)
        // The centre latitude is (37.399 + 37.4025) / 2 = 37.40075.
        assertEquals(37.40075, (hole.leftTop.latitude + hole.rightBottom.latitude) / 2, 1e-5)
        // The course has no hole 3, so there is no box for it.
        assertNull(gds.getHoleData("10001", 1, 3))
        val greens = gds.getUndulationDataList("10001")!!
        assertEquals(2, greens.size)
        // Picks the green whose box spans latitude 37.4025, which is hole 1's green.
        val green = greens.first { it.leftTop.latitude > 37.4025 && it.leftBottom.latitude < 37.4025 }
        assertTrue(green.leftTop.longitude < 127.1015 && green.rightTop.longitude > 127.1015)
        assertEquals(green.rightTop.latitude, green.leftTop.latitude, 1e-9)
        assertTrue(green.isSupported)
        // The marker colour left of the centre, as well as at it, means the green is not supported
        val marked = green.map.copy(Bitmap.Config.ARGB_8888, true).apply {
            // The pixel is set on a mutable copy, so the loaded green keeps its own map; copy(map
            // = marked) then checks the marked version alone.
            setPixel(width / 2 - 1, height / 2, Color.argb(255, 152, 255, 0))
        }
        assertFalse(green.copy(map = marked).isSupported)
    }

    @Test
    fun cachedClubDataIsReadBackFromTheRoomCache() {
        repository().loadCCData("10001", useAltitude = true, useRalneDex = false, useUndulationMap = false, useCache = false)
        awaitCallback()
        ready.clear()
        // With the server setting property cleared, the second load passes useCache true, so the
        // same 103.5 must come from the Room cache the first load filled.
        System.clearProperty(ServerSetting.PROPERTY)
        val again = repository()
        again.loadCCData("10001", 1, true, false, false, true)
        awaitCallback()
        assertEquals(listOf("10001"), ready)
        assertEquals(103.5, again.getAltitude("10001", 37.401, 127.101)!!, 1e-6)
        // Starts the backend again, as the @Before step does for each test.
        TestBackend.start()
    }

    @Test
    fun aWrongKeyOrUnknownClubReportsTheDownloadError() {
        // A refused key and an unknown club, 20002, both end in ERROR_DOWNLOAD for the requested
        // id.
        repository(gdsKey = "wrong").loadCCData("10001", true, false, false, false)
        awaitCallback()
        assertEquals(listOf("10001" to GDSRepository.ERROR_DOWNLOAD), failed)
        failed.clear()
        repository().loadCCData("20002", true, false, false, false)
        awaitCallback()
        assertEquals(listOf("20002" to GDSRepository.ERROR_DOWNLOAD), failed)
    }
}
