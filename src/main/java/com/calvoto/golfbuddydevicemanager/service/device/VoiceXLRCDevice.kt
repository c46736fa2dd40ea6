/*
 * Drives a Bluetooth LE clicker that reports events as text. Strings arriving on the indicate
 * characteristic are queued in receivedFlow, matched against commandPattern by collectJob on an IO
 * dispatcher, and republished as Notification values on notificationFlow. Construction also binds
 * LocationService and keeps its latest location in lastLocation, so each Click carries where it
 * happened. Outgoing commands are plain text written to the single write characteristic. dispose
 * must be called to stop the parser and release the service binding.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import java.util.UUID

@SuppressLint("MissingPermission")
class VoiceXLRCDevice(
    context: Context,
    device: BluetoothDevice,
    coroutineScope: CoroutineScope
) : GBDevice(context, device, coroutineScope) {

    /**
     * Null until LocationService delivers its first location. It is written from coroutineScope
     * and read by the parser on an IO thread.
     */
    var lastLocation: Location? = null

    private var bindJob: Job? = null

    sealed class Notification {
        data class Version(val versionName: String) : Notification()
        data class FotaCheck(val isAvailable: Boolean) : Notification()
        data class Click(val location: Location?, val shotTime: Long) : Notification()
        data object LongClick : Notification()
        data object DoubleClick : Notification()
        data object Founded : Notification()
    }

    companion object {
        private val serviceUuid: UUID = UUID.fromString("00005d45-0000-1000-8000-00805f9b34fb")

        private val indicateUuid: UUID = UUID.fromString("00005b45-0000-1000-8000-00805f9b34fb")

        private val writeUuid: UUID = UUID.fromString("00005c45-0000-1000-8000-00805f9b34fb")
    }

    /**
     * Group 2 picks the event and group 3 holds its numeric suffix. Because find accepts a match
     * anywhere in the string, "GBSVER1.2.0" yields groups[2] = "VER" and groups[3] = "1.2.0".
     */
    private val commandPattern = Regex("(GBS)(Click1|Click2|Click3|FIND|VER|CHECK)([0-9.]*)")

    // Raw indications from the device, parsed by collectJob.
    private val receivedFlow = MutableSharedFlow<String>(
        extraBufferCapacity = 100,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Decodes the payload from offset 0 as a string and drops null results. tryEmit never
     * suspends; with DROP_OLDEST, the oldest unparsed string is discarded once 100 are waiting.
     */
    private val indicateCallback = DataReceivedCallback { _, data ->
        data.getStringValue(0)?.let { value ->
            receivedFlow.tryEmit(value)
        }
    }

    /**
     * The single service exposes one write and one indicate characteristic.
     */
    override val bleManager: GBBleManager = object : GBBleManager(context, device, null) {
        private val serviceInfoList = listOf(
            ServiceInfo(
                serviceUuid,
                listOf(writeUuid),
                emptyList(),
                listOf(indicateUuid to indicateCallback),
                emptyList()
            )
        )

        override val requiredMainServiceInfoList = serviceInfoList
    }

    val notificationFlow = MutableSharedFlow<Notification>(
        extraBufferCapacity = 100,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val serviceIntent by lazy {
        Intent(context.applicationContext, LocationService::class.java)
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(
            component: ComponentName?,
            binder: IBinder?
        ) {
            val serviceBinder = binder as LocationService.ServiceBinder
            // Each new location overwrites lastLocation. The job runs in the injected scope until
            // disconnect or dispose.
            bindJob = coroutineScope.launch {
                serviceBinder.locationFlow.collect { location ->
                    lastLocation = location
                }
            }
        }

        override fun onServiceDisconnected(component: ComponentName?) {
            bindJob?.cancel()
        }
    }

    /**
     * Must stay below serviceConnection, because properties initialise in declaration order and
     * bindService needs the connection object. The result records whether dispose has something to
     * unbind.
     */
    private var bound: Boolean = context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)

    /**
     * Runs in its own IO scope rather than the injected one, so it keeps parsing until dispose
     * cancels it.
     */
    private val collectJob = CoroutineScope(Dispatchers.IO).launch {
        receivedFlow.collect { value ->
            val groups = commandPattern.find(value)?.groupValues ?: return@collect
            // All three Click variants map to one Click stamped with the current wall-clock time.
            // "GBSCHECK1" gives isAvailable true, and any other suffix gives false.
            when (groups[2]) {
                "Click1", "Click2", "Click3" -> Notification.Click(
                    location = lastLocation,
                    shotTime = System.currentTimeMillis()
                )

                "FIND" -> Notification.Founded
                "VER" -> Notification.Version(versionName = groups[3])
                "CHECK" -> Notification.FotaCheck(isAvailable = groups[3] == "1")
                else -> null
            }?.let { notification ->
                notificationFlow.tryEmit(notification)
            }
        }
    }

    override fun dispose() {
        super.dispose()
        if (!collectJob.isCancelled) {
            collectJob.cancel()
        }
        bindJob?.cancel()
        if (bound) {
            try {
                // Cleared before unbinding, so a second dispose skips the unbind, including after
                // unbindService has thrown.
                bound = false
                context.unbindService(serviceConnection)
            }
            catch (e: Exception) { }
        }
    }

    suspend fun requestVersion() {
        sendCommand("GBSVER".toByteArray(), true)
    }

    suspend fun requestFotaCheck() {
        sendCommand("GBSCHECK".toByteArray(), true)
    }

    suspend fun requestFind() {
        sendCommand("GBSFIND".toByteArray(), true)
    }

    /**
     * The request helpers above all pass true, so they take the write path rather than fastWrite.
     */
    suspend fun sendCommand(value: ByteArray, awaitResponse: Boolean) {
        if (awaitResponse) {
            bleManager.write((serviceUuid to writeUuid), value)
        } else {
            bleManager.fastWrite((serviceUuid to writeUuid), value)
        }
    }
}
