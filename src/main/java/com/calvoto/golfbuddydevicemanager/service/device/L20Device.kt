/*
 * Drives the laser over a single BLE characteristic. Notified text is split into protocol words by
 * commandPattern, and every match is pushed into dataFlow, which L20FlowCollector consumes; that
 * collector is launched when the device is built. Requests are plain text writes. Building the
 * device also binds LocationService, and its binder is handed to L20CollectLocationUpdates once
 * the service connects. When GATT is ready, the current settings are requested and a keep-alive
 * loop is started; hibernate and stopHibernation stop and restart that loop, and dispose cancels
 * the jobs and unbinds the service.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.location.Location
import android.os.IBinder
import com.calvoto.golfbuddydevicemanager.service.LocationService
import com.calvoto.golfbuddydevicemanager.service.device.base.GBBleManager
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import device.coroutines.L20CollectLocationUpdates
import device.coroutines.L20FlowCollector
import device.coroutines.L20RunSleepKeepAliveLoop
import device.coroutines.L20SeedStartupState
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import no.nordicsemi.android.ble.callback.DataReceivedCallback

/**
 * The AIM L20 laser rangefinder. Commands and answers are ASCII words on one characteristic
 * ("WHATUNIT" is answered by "UNITY" or "UNITM", "UNITM" switches to meters, and so on); a
 * measured shot arrives as "GB<distance>" or "SLOPE<distance>" and is reported with the phone's
 * position. While connected it is kept awake with "UNTILSLEEP", which it answers with "TOSLEEP"
 * and the milliseconds left before it sleeps. It bonds with the pin 123456.
 */
@SuppressLint("MissingPermission")
class L20Device(
    context: Context,
    device: BluetoothDevice,
    coroutineScope: CoroutineScope
) : GBDevice(context, device, coroutineScope) {

    enum class Mode { NORMAL, SCAN }

    enum class Unit { YARD, METER }

    enum class Keymap { TYPE_A, TYPE_B }

    enum class Slope { ON, OFF }

    sealed class Notification {
        data class Shot(val location: Location, val shotTime: Long) : Notification()
        data class CurrentMode(val mode: Mode) : Notification()
        data class CurrentUnit(val unit: Unit) : Notification()
        data class CurrentKeymap(val keymap: Keymap) : Notification()
        data class CurrentSlope(val slope: Slope) : Notification()
    }

    /** Group 1 is the message word, group 2 its number. */
    val commandPattern =
        Regex("(SLOPEON|SLOPEOFF|SHOTMODEA|SHOTMODEB|MODENORMAL|MODESCAN|UNITY|UNITM|DEVICEOFF1S|DEVICEOFF2S|DEVICEOFFHS|TOSLEEP|SLOPE|GB)([0-9]*)")

    /**
     * Both flows keep up to 100 unconsumed items for a slow collector and drop the oldest when
     * full, so tryEmit from the BLE callback never suspends and never fails.
     */
    val dataFlow = MutableSharedFlow<MatchResult>(extraBufferCapacity = 100, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val notificationFlow = MutableSharedFlow<Notification>(extraBufferCapacity = 100, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    var lastRegisterMillis = 0L
    var lastPosition: Location? = null
    var sleepJob: Job? = null
    private var configJob: Job? = null
    private var locationJob: Job? = null

    /**
     * The alternatives in commandPattern are tried in order, so SLOPEON wins over SLOPE. Example:
     * the notification "UNITM GB123" is trimmed and yields two matches, UNITM with an empty number
     * and GB with 123. Null or empty payloads emit nothing.
     */
    private val notifyCallback = DataReceivedCallback { _, data ->
        data.value?.takeIf { it.isNotEmpty() }?.let { bytes ->
            commandPattern.findAll(bytes.decodeToString().trim()).forEach { dataFlow.tryEmit(it) }
        }
    }

    /**
     * The one characteristic is listed as required and is also paired with notifyCallback, so
     * writes and answers share it.
     */
    override val bleManager: GBBleManager = object : GBBleManager(context, device, PIN) {
        override val requiredMainServiceInfoList = listOf(
            ServiceInfo(SERVICE_UUID, listOf(CHARACTERISTIC_UUID), emptyList(), listOf(CHARACTERISTIC_UUID to notifyCallback), emptyList())
        )
    }

    private val locationConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // The binder is cast to LocationService.ServiceBinder. The job runs in the device's
            // scope and is cancelled when the service disconnects or when the device is disposed.
            locationJob = coroutineScope.launch { L20CollectLocationUpdates(binder as LocationService.ServiceBinder, this@L20Device) }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            locationJob?.cancel()
        }
    }

    /**
     * The bind starts during construction with BIND_AUTO_CREATE. Its result is kept so that
     * dispose unbinds only after a successful bind, and only once.
     */
    private var bound = context.bindService(
        Intent(context.applicationContext, LocationService::class.java), locationConnection, Context.BIND_AUTO_CREATE
    )

    init {
        // Launched during construction, so the collector is already running before any GATT
        // callback.
        coroutineScope.launch { L20FlowCollector(this@L20Device).run() }
    }

    override fun onGattReady() {
        startConfigObserving()
        // The isActive check keeps a single keep-alive loop across reconnects: a repeated
        // onGattReady while the loop still runs starts no second one.
        if (sleepJob?.isActive != true) sleepJob = coroutineScope.launch { L20RunSleepKeepAliveLoop(this, this@L20Device) }
    }

    override fun dispose() {
        super.dispose()
        sleepJob?.cancel()
        locationJob?.cancel()
        if (bound) {
            bound = false
            // Exceptions from unbinding are swallowed, so dispose always finishes even if the
            // system no longer holds the binding.
            try { context.unbindService(locationConnection) } catch (_: Exception) { }
        }
    }

    /** Asks the laser for its settings; each answer arrives as a notification. */
    fun startConfigObserving() {
        // The previous settings job is cancelled first, so repeated calls keep only the newest
        // one.
        configJob?.cancel()
        configJob = coroutineScope.launch { L20SeedStartupState(this@L20Device) }
    }

    fun stopConfigObserving() {
        configJob?.cancel()
    }

    suspend fun requestWhatKey() = send("WHATKEY")

    suspend fun requestWhatMode() = send("WHATMODE")

    suspend fun requestWhatSlope() = send("WHATSLOPE")

    suspend fun requestWhatUnit() = send("WHATUNIT")

    suspend fun requestKeymap(keymap: Keymap) = send(if (keymap == Keymap.TYPE_A) "SHOTMODEA" else "SHOTMODEB")

    suspend fun requestMode(mode: Mode) = send(if (mode == Mode.NORMAL) "MODENORMAL" else "MODESCAN")

    suspend fun requestSlope(slope: Slope) = send(if (slope == Slope.ON) "SLOPEON" else "SLOPEOFF")

    suspend fun requestUnit(unit: Unit) = send(if (unit == Unit.YARD) "UNITY" else "UNITM")

    suspend fun requestUntilSleep() = send("UNTILSLEEP")

    /**
     * The milliseconds are appended as decimal digits, so 30000 sends "ADDSLEEP30000".
     */
    suspend fun requestAddSleep(ms: Int) = send("ADDSLEEP$ms")

    /** The laser announced it goes into hibernation: stop keeping it awake. */
    fun hibernate() {
        sleepJob?.cancel()
    }

    /** Wakes the laser from hibernation and keeps it awake again. */
    suspend fun stopHibernation() {
        send("HIBERNATIONOFF")
        // Uses the same guard as onGattReady, so waking a laser whose loop is still running starts
        // no second loop.
        if (sleepJob?.isActive != true) sleepJob = coroutineScope.launch { L20RunSleepKeepAliveLoop(this, this@L20Device) }
    }

    /**
     * Kotlin's toByteArray encodes as UTF-8, which is byte-for-byte ASCII for these command words.
     */
    private suspend fun send(command: String) = bleManager.write(SERVICE_UUID to CHARACTERISTIC_UUID, command.toByteArray())

    companion object {
        private const val PIN = "123456"
        val SERVICE_UUID: UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")
        val CHARACTERISTIC_UUID: UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")
    }
}
