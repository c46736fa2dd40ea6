package com.calvoto.fyardage.view

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calvoto.fyardage.FieldNormevel
import com.calvoto.fyardage.R
import com.calvoto.fyardage.view.gbconnect.activity.GBConnectModeActivity
import com.calvoto.fyardage.view.gbconnect.activity.GBConnectScanActivity
import com.calvoto.golfbuddydevicemanager.L20Peer
import com.dorravel.devicelib.source.service.DorraVelLaserDeviceService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The older version's jobs, each from the screen that its host starts, under its own application. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FieldNormevel::class)
class OldViewJobsTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Runs the main looper until [done] holds (or ten seconds pass). */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun gbConnectFindsTheLaserAndSetsItsUnit() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)
        val laser = L20Peer("00:11:22:33:44:55").apply { advertise() }
        // paired beforehand in the phone's Bluetooth settings (pin 123456)
        shadowOf(adapter).setBondedDevices(setOf(laser.device))

        val scan = Robolectric.buildActivity(GBConnectScanActivity::class.java).setup().get()
        scan.findViewById<View>(R.id.btnSearch).performClick()
        val list = scan.findViewById<RecyclerView>(R.id.scanListView)
        waitFor("the laser in the scan list") { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.ivSetting).performClick()
        val next = shadowOf(scan).nextStartedActivity
        assertEquals(GBConnectModeActivity::class.java.name, next.component!!.className)
        assertEquals("00:11:22:33:44:55", next.getStringExtra("DEVICE_ADDR"))

        // The host creates the laser service, binds it and hands it the start the screen asks for.
        val service = Robolectric.buildService(DorraVelLaserDeviceService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DorraVelLaserDeviceService::class.java), service.get().onBind(Intent()))
        val mode = Robolectric.buildActivity(GBConnectModeActivity::class.java, next).setup().get()
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 1)
        val yard = mode.findViewById<View>(R.id.unitYardButton)
        waitFor("the laser's unit (yards) on screen") { yard.background != null && shadowOf(yard.background).createdFromResId == R.drawable.bg_select_right }
        mode.findViewById<View>(R.id.unitMeterButton).performClick()
        waitFor("the laser in metres") { laser.unit == "UNITM" }
    }
}
