/*
 * Gives each device test a Bluetooth-ready Robolectric app, plus helpers that wait on work needing
 * the main looper. Before each test it grants permissions, enables the shadow adapter, resets
 * library settings and initialises GBDeviceManager. After each test it stops scanning and the BLE
 * service, destroys the services it built and cancels its scope. Tests that need the device
 * service call startDeviceService first. drive, scanFor and awaitReady all wait through turnUntil,
 * and record does so for shared flows.
 */
package com.calvoto.golfbuddydevicemanager

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calvoto.golfbuddydevicemanager.service.DorraVelDeviceService
import com.calvoto.golfbuddydevicemanager.service.LocationService
import com.calvoto.golfbuddydevicemanager.service.device.base.ConnectionStatus
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import com.calvoto.golfbuddydevicemanager.support.datastore.LibrarySettings
import com.calvoto.golfbuddydevicemanager.support.datastore.librarySettings
import java.time.Duration
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow

/**
 * Runs the device service as the app starts it, under Robolectric's paused main looper: the test
 * thread turns the looper (Nordic's requests and the service's coroutines run there) while
 * device calls run on background threads.
 */
abstract class DeviceServiceHarness {
    protected val app: Application = ApplicationProvider.getApplicationContext()
    protected val adapter = app.getSystemService(BluetoothManager::class.java).adapter
    /**
     * With SupervisorJob, one failed child does not cancel the others; the whole scope is
     * cancelled after each test.
     */
    protected val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Controllers of the services built by startDeviceService, kept in creation order.
     */
    private val services = mutableListOf<ServiceController<*>>()

    @Before
    fun grantBluetooth() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(adapter).setEnabled(true)
        // A shadow A2DP proxy is set, so code that asks the adapter for the A2DP profile gets one
        // back.
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, Shadow.newInstanceOf(BluetoothA2dp::class.java))
        // Library settings are reset to defaults, so one test's stored settings do not carry into
        // the next.
        runBlocking { app.librarySettings.updateData { LibrarySettings() } }
        GBDeviceManager.init(app)
    }

    @After
    fun stopService() {
        GBDeviceManager.stopScan()
        GBDeviceManager.stopBleService()
        // Destroyed in reverse order, so the device service goes before the location service that
        // was created ahead of it.
        services.reversed().forEach { it.destroy() }
        scope.cancel()
        // After the scope is cancelled, 200 ms of main looper time lets work queued by the
        // shutdown run.
        turnLooper(200)
    }

    /** Creates the services, hands their binders to bindService, and starts the device service. */
    protected fun startDeviceService() {
        listOf(LocationService::class.java, DorraVelDeviceService::class.java).forEach { type ->
            val intent = Intent(app, type)
            val controller = Robolectric.buildService(type, intent).create()
            services += controller
            // Registers the service's binder for its intent, so bindService for this component
            // connects to this instance.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, type), controller.get().onBind(intent))
        }
        GBDeviceManager.startBleService()
        // Starting the BLE service binds to the services above, and it reaches Ready only while
        // the looper is being turned.
        turnUntil { GBDeviceManager.bleServiceStatusFlow.value == GBDeviceManager.ServiceStatus.Ready }
    }

    protected fun turnLooper(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Alternates 20 ms of looper time with 5 ms of real sleep, so background threads can make
     * progress between turns. It throws "timed out" once the wall-clock limit has passed.
     */
    protected fun turnUntil(timeoutMillis: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            turnLooper(20)
            Thread.sleep(5)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    protected fun <T> drive(block: suspend CoroutineScope.() -> T): T {
        // The block runs on the IO scope while the test thread turns the main looper. getCompleted
        // rethrows the block's exception if it failed.
        val call = scope.async(block = block)
        turnUntil { call.isCompleted }
        return call.getCompleted()
    }

    /** Collects the flow in the background; a shared flow's collector is subscribed on return. */
    protected fun <T> record(flow: Flow<T>): List<T> = Collections.synchronizedList(mutableListOf<T>()).also { list ->
        val subscribers = (flow as? MutableSharedFlow<T>)?.subscriptionCount?.value
        // The list is synchronized because the collector appends on an IO thread while the test
        // thread reads it.
        scope.launch { flow.collect { list += it } }
        if (subscribers != null) turnUntil { flow.subscriptionCount.value > subscribers }
    }

    /** Scans for one kind of device and returns the first one found. */
    protected fun scanFor(type: GBDeviceManager.ScanType): GBDevice {
        val statuses = record(GBDeviceManager.startScan(type))
        // Waits for at least one found device while the scan is still running, then stops the scan
        // and waits for ScanStopped to be the latest status.
        turnUntil { statuses.any { it is GBDeviceManager.BTScanStatus.DeviceFound } && GBDeviceManager.isScanning }
        GBDeviceManager.stopScan()
        turnUntil { statuses.lastOrNull() == GBDeviceManager.BTScanStatus.ScanStopped }
        return statuses.filterIsInstance<GBDeviceManager.BTScanStatus.DeviceFound>().first().device
    }

    /**
     * Reads the flow's replay cache, so it succeeds once the latest replayed status is GattReady.
     */
    protected fun awaitReady(device: GBDevice) =
        turnUntil { device.connectionStatusFlow.replayCache.lastOrNull() is ConnectionStatus.GattReady }
}
