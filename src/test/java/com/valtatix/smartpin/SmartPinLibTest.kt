/*
 * Runs SmartPinLib in Robolectric against the test backend, end to end. Before each test, setUp
 * creates the SmartPinService and registers its binder for the service's intent, then initialises
 * the library and adds a callback that records each service state and each pin update. The tests
 * start the service with some, all or none of the permissions granted and check what the callback
 * recorded and what getSmartPinInfoList returns. tearDown stops the service and removes the
 * callback, so a later test's setUp adds its callback afresh.
 */
package com.valtatix.smartpin

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import backend.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SmartPinLibTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Every state the callback receives, in order; a test reads it to see which states the service
     * went through.
     */
    private val states = mutableListOf<SmartPinServiceState>()
    /**
     * Each pin update as course id, hole number and info; the client's course and hole indexes are
     * dropped.
     */
    private val updates = mutableListOf<Triple<Int, Int, SmartPinInfo>>()
    private val callback = object : SmartPinLibCallback {
        override fun onChangeBluetoothState(enabled: Boolean) {}
        override fun onChangeServiceState(state: SmartPinServiceState) { states += state }
        override fun onUpdateSmartPin(courseId: Int, holeNum: Int, smartPinInfo: SmartPinInfo, clientCourseIdx: Int?, clientHoleIdx: Int?) {
            updates += Triple(courseId, holeNum, smartPinInfo)
        }
    }

    @Before
    fun setUp() {
        // The backend runs before init and before any test starts the service.
        TestBackend.start()
        // Robolectric hands a bound service's binder to the connection only when it is told which one.
        val service = Robolectric.buildService(SmartPinService::class.java).create().get()
        val intent = Intent(app, SmartPinService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, SmartPinService::class.java), service.onBind(intent))
        // The last argument must be a valid app name: "Not Valid" makes init throw
        // IllegalStateException.
        SmartPinLib.init(app, NotificationCompat.Builder(app, "smartpin").setSmallIcon(android.R.drawable.ic_dialog_info).build(), "fyardage", "fyardage-partner-key", "fyardage")
        SmartPinLib.addCallback(callback)
    }

    @After
    fun tearDown() {
        SmartPinLib.stopService()
        SmartPinLib.removeCallback(callback)
    }

    /**
     * Polls for at most 30 real seconds until an update arrives. Each step advances the main
     * looper's clock by 200 ms, then sleeps 10 ms so background work can go on. It returns quietly
     * on timeout, so a missing update shows up as NoSuchElementException at updates.first().
     */
    private fun awaitUpdate() {
        val end = System.currentTimeMillis() + 30_000
        while (updates.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(10)
        }
    }

    @Test
    fun theSmartPinOfAHoleArrivesFromTheServerForTheRoundsClub() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN)
        // Before startService, the callback has already been told the NONE state and nothing else.
        assertEquals(listOf(SmartPinServiceState.NONE), states)
        SmartPinLib.startService(useAdvertiser = false, useUpload = false, ccid = 10001)
        awaitUpdate()
        val (courseId, holeNum, info) = updates.first()
        // The first update is for course 1, hole 1, at the coordinates of hole 1's pin on the
        // server.
        assertEquals(1 to 1, courseId to holeNum)
        assertEquals(37.40255, info.latitude, 1e-9)
        assertEquals(127.10155, info.longitude, 1e-9)
        assertEquals(GreenPosition.LEFT, info.greenPos)
        assertFalse(info.isCenter)
        assertEquals(listOf(info), SmartPinLib.getSmartPinInfoList(1, 1))
        // A hole without a pin gives an empty list, not null.
        assertTrue(SmartPinLib.getSmartPinInfoList(1, 3)!!.isEmpty())
        assertTrue(SmartPinServiceState.RUNNING in states)
    }

    @Test
    fun theServiceNeedsTheLocationPermissionsAndAValidAppName() {
        // No permission is granted in this test, so starting the service throws.
        assertThrows(IllegalStateException::class.java) { SmartPinLib.startService(useAdvertiser = false, useUpload = false, ccid = 10001) }
        assertThrows(IllegalStateException::class.java) {
            SmartPinLib.init(app, NotificationCompat.Builder(app, "smartpin").build(), "fyardage", "key", "Not Valid")
        }
    }

    @Test
    fun aScanningServiceNeedsTheScanPermissionAlsoWithoutUploads() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Fine and coarse location alone are not enough: without BLUETOOTH_SCAN the service still
        // refuses to start, even with advertising and upload both off.
        assertThrows(IllegalStateException::class.java) { SmartPinLib.startService(useAdvertiser = false, useUpload = false, ccid = 10001) }
    }

    @Test
    fun aPinWithoutAGreenFindsItsHolesPinInAMap() {
        // a null green equals any green of the same hole, so it finds that pin's entry
        val pins = hashMapOf(SmartPinIdentifier(10001, 1, 1, 2) to "right green")
        // A HashMap lookup needs equal hash codes as well as equality, so the identifier's hash
        // code must not depend on its green number.
        assertEquals("right green", pins[SmartPinIdentifier(10001, 1, 1, null)])
    }
}
