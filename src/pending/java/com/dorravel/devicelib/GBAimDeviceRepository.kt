/*
 * Connects the app to a single BLE aim device through a bound foreground service, and relays that
 * device's events to registered listeners. connectGatt records the target name and address, then
 * starts and binds the service. Once bound, the service's binder receives this repository as its
 * event callback. Each incoming event is dropped unless it carries the address from the last
 * connectGatt call. Accepted events update the connection flag and the stored device identity,
 * then fan out to every registered Callback on the main dispatcher. When the link drops, the
 * service is unbound and restarted while the retry countdown stays above zero.
 */
package com.dorravel.devicelib

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dorravel.devicelib.model.CastingGreenInfoData
import com.dorravel.devicelib.model.CastingHoleInfoData
import com.dorravel.devicelib.model.HeartRate
import com.dorravel.devicelib.model.Movement
import com.dorravel.devicelib.model.Sleep
import com.dorravel.devicelib.source.aim.DorraVelAimDeviceTypeA
import com.dorravel.devicelib.source.service.DorraVelAimDeviceService
import com.dorravel.devicelib.support.datastore.DeviceLibStatusDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileInputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlin.io.readBytes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Default number of connection attempts that connectGatt allows before disconnection is reported
 * to listeners.
 */
const val GB_AIM_DEVICE_RETRY_COUNTDOWN = 3

/**
 * A single instance holds the connection state, so every caller sees the same device, retry
 * counters and listener set.
 */
@Singleton
class GBAimDeviceRepository @Inject constructor(
    @ApplicationContext private val context: Context,
) : ServiceConnection, DorraVelAimDeviceService.Callback {

    /**
     * Created on first use, so the store is not opened until a getter, setter or event handler
     * needs it.
     */
    private val dataStore: DeviceLibStatusDataStore by lazy {
        DeviceLibStatusDataStore.getInstance(context)
    }


    /**
     * Assigned in onServiceConnected and cleared in onServiceDisconnected; it is used only to
     * register and unregister this repository as the service's event callback.
     */
    private var aimDeviceServiceBinder: DorraVelAimDeviceService.DeviceBinder? = null

    /**
     * Name and address of the current target, kept so that each retry in connectService sends the
     * same extras as the first attempt.
     */
    private var connectingName = ""
    private var connectingAddress = ""
    /**
     * Full attempt budget from the last connectGatt call, used to refill the countdown after a
     * successful connection.
     */
    private var connectingRetryCount = GB_AIM_DEVICE_RETRY_COUNTDOWN
    /**
     * Attempts still allowed; connectService lowers it before each start, and onDisconnectedGatt
     * reconnects only while it is above zero.
     */
    private var connectingRetryCountdown = 0

    /**
     * Set when services are discovered and cleared on disconnect; while it is null, every request
     * method and isMapUpdating does nothing.
     */
    private var connectedAimDevice: DorraVelAimDeviceTypeA? = null

    /**
     * The only address whose service events are forwarded; every override returns early for any
     * other address.
     */
    private var callbackDeviceAddress = ""
    /**
     * Being a set, it ignores a listener that is added twice, so that listener receives each event
     * only once.
     */
    private val callbacks = mutableSetOf<Callback>()

    /**
     * Only onDiscoverService sets this true; the connecting, connected, disconnecting and
     * disconnected events all reset it to false.
     */
    var isConnectedGatt = false
        private set

    /**
     * Registers a listener without starting a connection; remove it with removeDeviceCallback or
     * disconnectGatt.
     */
    fun addDeviceCallback(callback: Callback) {
        callbacks.add(callback)
    }

    /**
     * Starts and binds the device service with the stored target in the intent extras.
     * BIND_AUTO_CREATE creates the service if it is not already running.
     */
    private fun connectService() {
        // The countdown is lowered before the attempt, so a budget of 3 leaves 2 once the first
        // start is made.
        connectingRetryCountdown--
        Intent(context, DorraVelAimDeviceService::class.java).apply {
            putExtra("DEVICE_NAME", connectingName)
            putExtra("DEVICE_ADDRESS", connectingAddress)
            putExtra("DEVICE_TYPE", "BLE")
            // From API 26 on, a service started from the background has to be started as a
            // foreground service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(this)
            } else {
                context.startService(this)
            }
            // The bind call leads to onServiceConnected, where this repository attaches itself to
            // the binder to receive device events.
            context.bindService(this, this@GBAimDeviceRepository, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * Resets all connection state for a new target before the first attempt starts. If connectGatt
     * is called again, events from the earlier address are ignored from then on.
     */
    fun connectGatt(
        name: String,
        address: String,
        callback: Callback,
        retryCount : Int = GB_AIM_DEVICE_RETRY_COUNTDOWN,
    ) {
        Timber.d("connectGatt")
        callbackDeviceAddress = address
        callbacks.add(callback)

        // The countdown and the saved budget both take retryCount; the countdown is consumed by
        // attempts, and the budget restores it in onConnectedGatt.
        connectingRetryCountdown = retryCount
        connectingName = name
        connectingAddress = address
        connectingRetryCount = retryCount

        // Listeners are notified on the main thread, in a coroutine that runs after connectService
        // has been called.
        CoroutineScope(Dispatchers.Main).launch {
            callbacks.forEach {
                it.onConnectingGatt()
            }
        }
        connectService()
    }

    /**
     * The caller's listener is removed before the disconnect is requested, so it does not receive
     * the disconnect events that follow; other listeners still get them.
     */
    fun disconnectGatt(callback: Callback) {
        callbacks.remove(callback)
        try {
            connectedAimDevice?.disconnectGatt()
        } catch (e: Exception) {
            Timber.e(e.toString())
        }
    }

    /**
     * Reads the persisted address, which onDiscoverService writes and onDisconnectedGatt clears to
     * an empty string.
     */
    fun getConnectedGbDeviceAddress(): String {
        return dataStore.getConnectedGbDeviceAddress()
    }

    /**
     * Exposes the stored address flow as LiveData; the flow is collected in the given coroutine
     * context while the LiveData is observed.
     */
    fun getConnectedGbDeviceAddressLiveData(context: CoroutineContext): LiveData<String> {
        return dataStore.getConnectedGbDeviceAddressFlow()
            .asLiveData(context = context)
    }

    fun getConnectedGbDeviceName(): String {
        return dataStore.getConnectedGbDeviceName()
    }

    fun getConnectedGbDeviceNameLiveData(context: CoroutineContext): LiveData<String> {
        return dataStore.getConnectedGbDeviceNameFlow()
            .asLiveData(context = context)
    }

    fun getConnectedGbDeviceSerial(): String {
        return dataStore.getConnectedGbDeviceSerial()
    }

    fun getConnectedGbDeviceSerialLiveData(context: CoroutineContext): LiveData<String> {
        return dataStore.getConnectedGbDeviceSerialFlow()
            .asLiveData(context = context)
    }

    /**
     * Returns null when no device is connected, which updateCCMapFile treats the same as not
     * updating.
     */
    fun isMapUpdating(): Boolean? {
        return connectedAimDevice?.isMapUpdating()
    }

    /**
     * Each device event below follows one pattern: ignore foreign addresses, then forward the
     * event to all listeners on the main dispatcher.
     */
    override fun onAllMapFileUpdateCompleted(deviceAddress: String) {
        if (callbackDeviceAddress != deviceAddress) return
        CoroutineScope(Dispatchers.Main).launch {
            callbacks.forEach {
                it.onAllMapFileUpdateCompleted()
            }
        }
    }

    override fun onAllMapFileUpdateStarted(deviceAddress: String) {
        if (callbackDeviceAddress != deviceAddress) return
        CoroutineScope(Dispatchers.Main).launch {
            callbacks.forEach {
                it.onAllMapFileUpdateStarted()
            }
        }
    }

    override fun onClientMapAutoUpdateRequest(deviceAddress: String, ccid: String) {
        if (callbackDeviceAddress != deviceAddress) return
        CoroutineScope(Dispatchers.Main).launch {
            callbacks.forEach {
                it.onClientMapAutoUpdateRequest(ccid)
            }
        }
    }

    override fun onConnectedGatt(deviceAddress: String) {
        if (callbackDeviceAddress != deviceAddress) return
        isConnectedGatt = false

        // A successful connection refills the countdown, so a later drop gets the full retry
        // budget again rather than the leftovers.
        connectingRetryCountdown = connectingRetryCount
        CoroutineScope(Dispatchers.Main).launch {
            callbacks.forEach {
                it.onConnectedGatt()
            }
        }
    }

    override fun onConnectingGatt(deviceAddress: String) {
        if (callbackDeviceAddress != deviceAddress) return
        isConnectedGatt = false
    }

    override fun onDeviceResponseTimeout(deviceAddress: String) {
        if (callbackDeviceAddress != deviceAddress) return
        CoroutineScope(Dispatchers.Main).launch {
            callbacks.forEach {
                it.onDeviceResponseTimeout()
            }
        }
    }

    /**
     * Clears the device and the persisted name, address and serial, unbinds the service, and then
     * either reconnects or reports the final disconnection.
     */
    override fun onDisconnectedGatt(deviceAddress: String) {
        if (callbackDeviceAddress != deviceAddress) return
        isConnectedGatt = false
        connectedAimDevice = null
        dataStore.setConnectedGbDeviceName("")
        dataStore.setConnectedGbDeviceAddress("")
        dataStore.setConnectedGbDeviceSerial("")
        context.unbindService(this)
        // Example with a budget of 3: the first attempt leaves 2, and a drop reports 2 and
        // retries, leaving 1. The next drop reports 1 and retries, leaving 0. A third drop reports
        // 0 and then calls onDisconnectedGatt. The countdown is read when this coroutine runs on
        // the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            // Reconnect while retries remain, otherwise report the disconnection
            if (connectingRetryCountdown > 0) {
                callbacks.forEach {
                    it.onGattConnectingFailed(connectingRetryCountdown)
                }
                connectService()
            } else {
                callbacks.forEach {
                    it.onGattConnectingFailed(connectingRetryCountdown)
                }
                callbacks.forEach {
                    it.onDisconnectedGatt()
                }
            }
        }
    }

    override fun onDisconnectingGatt(deviceAddress: String) {
        if (callbackDeviceAddress != deviceAddress) return
        isConnectedGatt = false
        CoroutineScope(Dispatchers.Main).launch {
            callbacks.forEach {
                it.onDisconnectingGatt()
            }
        }
    }

    /**
     * Service discovery is the point where the device counts as usable; only from here on do the
     * request methods reach a device.
     */
    override fun onDiscoverService(
        deviceAddress: String,
        aimDevice: DorraVelAimDeviceTypeA
    ) {
        Timber.d("onDiscoverService")
        if (callbackDeviceAddress != deviceAddress) return

        isConnectedGatt = true

        connectedAimDevice = aimDevice
        // The serial is not known yet at this point; it is stored later, in onResponseSerial.
        dataStore.setConnectedGbDeviceName(aimDevice.getDeviceName())
        dataStore.setConnectedGbDeviceAddress(aimDevice.getDeviceAddress())

        CoroutineScope(Dispatchers.Main).launch {
            callbacks.forEach {
                it.onDiscoverService()
            }
        }
    }

    override fun onMapFileUpdateError(deviceAddress: String) {
        if (callbackDeviceAddress != deviceAddress) return
        CoroutineScope(Dispatchers.Main).launch {
            callbacks.forEach {
                it.onMapFileUpdateError()
            }
        }
    }

    override fun onMapFileUpdateProgress(
        deviceAddress: String,
        fileCount: Int,
        fileTotal: Int,
        dataCount: Int,
        dataTotal: Int
    ) {
        if (callbackDeviceAddress != deviceAddress) return
        CoroutineScope(Dispatchers.Main).launch {
            callbacks.forEach {
                it.onMapFileUpdateProgress(fileCount, fileTotal, dataCount, dataTotal)
            }
        }
    }

    override fun onResponseCastingGreenData(
        deviceAddress: String,
        greenInfoData: CastingGreenInfoData
    ) {
        if (callbackDeviceAddress != deviceAddress) return
        CoroutineScope(Dispatchers.Main).launch {
            callbacks.forEach {
                it.onResponseCastingGreenData(greenInfoData)
            }
        }
    }

    override fun onResponseCastingHoleData(
        deviceAddress: String,
        holeInfoData: CastingHoleInfoData
    ) {
        if (callbackDeviceAddress != deviceAddress) return
        CoroutineScope(Dispatchers.Main).launch {
            callbacks.forEach {
                it.onResponseCastingHoleData(holeInfoData)
            }
        }
    }

    override fun onResponseCastingVoiceXData(deviceAddress: String, xList: ByteArray) {
        if (callbackDeviceAddress != deviceAddress) return
        CoroutineScope(Dispatchers.Main).launch {
            callbacks.forEach {
                it.onResponseCastingVoiceXData(xList)
            }
        }
    }

    override fun onResponseCastingVoiceYData(deviceAddress: String, yList: ByteArray) {
        if (callbackDeviceAddress != deviceAddress) return
        CoroutineScope(Dispatchers.Main).launch {
            callbacks.forEach {
                it.onResponseCastingVoiceYData(yList)
            }
        }
    }

    override fun onResponseHeartRate(deviceAddress: String, heartRate: HeartRate) {
        if (callbackDeviceAddress != deviceAddress) return
        CoroutineScope(Dispatchers.Main).launch {
            callbacks.forEach {
                it.onResponseHeartRate(heartRate)
            }
        }
    }

    override fun onResponseMovement(deviceAddress: String, movement: Movement) {
        if (callbackDeviceAddress != deviceAddress) return
        CoroutineScope(Dispatchers.Main).launch {
            callbacks.forEach {
                it.onResponseMovement(movement)
            }
        }
    }

    override fun onResponseSerial(deviceAddress: String, serial: String) {
        if (callbackDeviceAddress != deviceAddress) return
        // The serial is persisted before listeners are notified, so a listener reading
        // getConnectedGbDeviceSerial sees the new value.
        dataStore.setConnectedGbDeviceSerial(serial)

        CoroutineScope(Dispatchers.Main).launch {
            callbacks.forEach {
                it.onResponseSerial(serial)
            }
        }
    }

    override fun onResponseSleep(deviceAddress: String, sleep: Sleep) {
        if (callbackDeviceAddress != deviceAddress) return
        CoroutineScope(Dispatchers.Main).launch {
            callbacks.forEach {
                it.onResponseSleep(sleep)
            }
        }
    }

    /**
     * The binder must be the service's DeviceBinder; the cast fails if a null binder or another
     * binder type arrives.
     */
    override fun onServiceConnected(p0: ComponentName?, binder: IBinder?) {
        Timber.d("onServiceConnected")
        aimDeviceServiceBinder = binder as DorraVelAimDeviceService.DeviceBinder
        aimDeviceServiceBinder?.addCallback(this)
    }

    /**
     * Detaches this repository from the service's events when the service connection is lost, and
     * drops the binder reference.
     */
    override fun onServiceDisconnected(p0: ComponentName?) {
        Timber.d("onServiceDisconnected")
        aimDeviceServiceBinder?.removeCallback(this)
        aimDeviceServiceBinder = null
    }

    /**
     * Detaches a listener without touching the device connection.
     */
    fun removeDeviceCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    /**
     * Each request method below forwards to the connected device and does nothing while
     * connectedAimDevice is null.
     */
    fun requestCastingGreenInfoStart() {
        connectedAimDevice?.requestCastingGreenInfoStart()
    }

    fun requestCastingGreenInfoStop() {
        connectedAimDevice?.requestCastingGreenInfoStop()
    }

    fun requestCastingHoleInfoStart() {
        connectedAimDevice?.requestCastingHoleInfoStart()
    }

    fun requestCastingHoleInfoStop() {
        connectedAimDevice?.requestCastingHoleInfoStop()
    }

    fun requestCastingNextHole() {
        connectedAimDevice?.requestCastingNextHole()
    }

    fun requestCastingPrevHole() {
        connectedAimDevice?.requestCastingPrevHole()
    }

    fun requestChangeCastingDirection() {
        connectedAimDevice?.requestChangeCastingDirection()
    }

    fun requestMovement() {
        connectedAimDevice?.requestMovement()
    }

    fun requestPeriodMovement() {
        connectedAimDevice?.requestPeriodMovement()
    }

    fun requestSerial() {
        connectedAimDevice?.requestSerial()
    }

    /**
     * The notification settings are only written to the data store here; this class does not read
     * them back.
     */
    fun setNotificationIconId(iconId: Int) {
        dataStore.setNotificationIconId(iconId)
    }

    fun setNotificationMessage(message: String) {
        dataStore.setNotificationMessage(message)
    }

    fun setNotificationTitle(title: String) {
        dataStore.setNotificationTitle(title)
    }

    fun startFindMe() {
        connectedAimDevice?.startFindMe()
    }

    fun stopFindMe() {
        connectedAimDevice?.stopFindMe()
    }

    /**
     * Unbinds and then stops the service. Android throws IllegalArgumentException when unbinding a
     * connection that is not bound, so that case is logged and the stop still proceeds.
     */
    fun stopService() {
        val intent = Intent(context, DorraVelAimDeviceService::class.java)
        try {
            context.unbindService(this)
        } catch (e: IllegalArgumentException) {
            Timber.e(e.toString())
        }
        context.stopService(intent)
    }

    /**
     * Queues every regular file in the cache's map directory for transfer to the device, then
     * starts the transfer.
     */
    fun updateCCMapFile(): Boolean {
        // False means only that an update is already running. A missing directory, no device or no
        // files still return true, with nothing queued.
        if (isMapUpdating() == true) return false
        File("${context.cacheDir}/map").also { dir ->
            if (dir.exists()) {
                // A null from listFiles, for example on an I/O error, skips the whole transfer.
                dir.listFiles()?.also { childFileList ->
                    connectedAimDevice?.also { deviceTypeA ->
                        Timber.d("childFileList.size : ${childFileList.size}")
                        // The transfer starts whenever the directory is not empty, even if every
                        // entry is a subdirectory and nothing was queued.
                        if (childFileList.isNotEmpty()) {
                            childFileList.forEach { childFile ->
                                if (!childFile.isDirectory) {
                                    Timber.d("childFile.name : ${childFile.name}")
                                    // Each file is read fully into memory, and its length is
                                    // narrowed to Int before being passed along with its name and
                                    // bytes.
                                    deviceTypeA.addTransferFileInfo(
                                        childFile.name,
                                        childFile.length().toInt(),
                                        FileInputStream(childFile.canonicalPath).use { it.readBytes() }
                                    )
                                }
                            }
                            deviceTypeA.requestTransferFileStart()
                        }
                    }
                }
            }
        }
        // Reaching this line does not confirm a transfer began; progress and errors arrive later
        // through onMapFileUpdateProgress and onMapFileUpdateError.
        return true
    }

    /**
     * Every method has an empty default body, so a listener overrides only the events it needs.
     * Calls arrive on the main thread and without a device address.
     */
    interface Callback {
        fun onAllMapFileUpdateCompleted() {}
        fun onAllMapFileUpdateStarted() {}
        fun onClientMapAutoUpdateRequest(ccid: String) {}
        fun onConnectedGatt() {}
        fun onConnectingGatt() {}
        fun onDeviceResponseTimeout() {}
        fun onDisconnectedGatt() {}
        fun onDisconnectingGatt() {}
        fun onDiscoverService() {}
        /**
         * Receives the attempts still left at the moment of failure; a value of 0 is followed
         * immediately by onDisconnectedGatt.
         */
        fun onGattConnectingFailed(retryCountdown: Int) {}
        fun onMapFileUpdateError() {}
        fun onMapFileUpdateProgress(
            fileCount: Int,
            fileTotal: Int,
            dataCount: Int,
            dataTotal: Int
        ) {}

        fun onResponseCastingGreenData(greenInfoData: CastingGreenInfoData) {}
        fun onResponseCastingHoleData(holeInfoData: CastingHoleInfoData) {}
        fun onResponseCastingVoiceXData(xList: ByteArray) {}
        fun onResponseCastingVoiceYData(yList: ByteArray) {}
        fun onResponseHeartRate(heartRate: HeartRate) {}
        fun onResponseMovement(movement: Movement) {}
        fun onResponseSerial(serial: String) {}
        fun onResponseSleep(sleep: Sleep) {}
    }
}
