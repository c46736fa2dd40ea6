/*
 * Runs a foreground service that holds at most one Bluetooth LE connection to a
 * DorraVelAimDeviceTypeA built from start-intent extras, and relays every event that device
 * reports to the registered listeners. Each start reads the notification content from the data
 * store and compares the address extra with the held device. A matching address only calls
 * touchAlive, while a different or absent one goes through checkAndAddDevice and connectDevice,
 * which disconnect the old device and open GATT with the new device as its GATT callback. The
 * device reports back through the Callback methods implemented here, each of which loops over the
 * callbacks set that clients fill through the binder. onDisconnectedGatt also drops the held
 * device.
 */
package com.dorravel.devicelib.source.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat

import com.dorravel.devicelib.model.CastingGreenInfoData
import com.dorravel.devicelib.model.CastingHoleInfoData
import com.dorravel.devicelib.model.HeartRate
import com.dorravel.devicelib.model.Movement
import com.dorravel.devicelib.model.Sleep
import com.dorravel.devicelib.source.aim.DorraVelAimDeviceTypeA
import com.dorravel.devicelib.support.datastore.DeviceLibStatusDataStore

import timber.log.Timber

/**
 * Implements the device's own Callback so that it receives the device's events. It passes this to
 * every DorraVelAimDeviceTypeA it creates.
 */
class DorraVelAimDeviceService : Service(), DorraVelAimDeviceTypeA.Callback {

    /**
     * Listener contract for bound clients. It mirrors the device callback, and each method
     * receives exactly the arguments the device passed.
     */
    interface Callback {
        fun onConnectingGatt(deviceAddress: String)
        fun onClientMapAutoUpdateRequest(deviceAddress: String, ccid: String)
        fun onConnectedGatt(deviceAddress: String)
        fun onDisconnectingGatt(deviceAddress: String)
        fun onDisconnectedGatt(deviceAddress: String)
        fun onDiscoverService(deviceAddress: String, aimDevice: DorraVelAimDeviceTypeA)
        fun onResponseSerial(deviceAddress: String, serial: String)
        fun onResponseCastingHoleData(deviceAddress: String, holeInfoData: CastingHoleInfoData)
        fun onResponseCastingGreenData(deviceAddress: String, greenInfoData: CastingGreenInfoData)
        fun onResponseCastingVoiceYData(deviceAddress: String, yList: ByteArray)
        fun onResponseCastingVoiceXData(deviceAddress: String, xList: ByteArray)
        fun onResponseHeartRate(deviceAddress: String, heartRate: HeartRate)
        fun onResponseSleep(deviceAddress: String, sleep: Sleep)
        fun onResponseMovement(deviceAddress: String, movement: Movement)
        fun onDeviceResponseTimeout(deviceAddress: String)
        fun onMapFileUpdateError(deviceAddress: String)
        fun onMapFileUpdateProgress(
            deviceAddress: String,
            fileCount: Int,
            fileTotal: Int,
            dataCount: Int,
            dataTotal: Int
        )

        fun onAllMapFileUpdateStarted(deviceAddress: String)
        fun onAllMapFileUpdateCompleted(deviceAddress: String)
    }

    companion object {
        const val CHANNEL_ID = "GB_DEVICE_NOTIFICATION_CHANNEL"
        const val NOTIFICATION_ID = 10

        /**
         * Keys for the start-intent extras. checkAndAddDevice needs the name, address and type
         * keys to be present, and connectDevice acts only when the type equals DEVICE_TYPE_BLE.
         */
        const val PARAM_DEVICE_NAME = "DEVICE_NAME"
        const val PARAM_DEVICE_ADDRESS = "DEVICE_ADDRESS"
        const val PARAM_DEVICE_TYPE = "DEVICE_TYPE"
        const val PARAM_CONNECTION_TYPE = "CONNECTION_TYPE"
        const val CONNECTION_TYPE_MULTI = "MULTI"
        const val CONNECTION_TYPE_SINGLE = "SINGLE"
        const val DEVICE_TYPE_BLE = "BLE"
    }

    /**
     * Supplies the notification icon, title and message on each start.
     */
    private val dataStore by lazy { DeviceLibStatusDataStore.getInstance(this) }

    /**
     * Unsynchronized lazy. It is null when the system reports no Bluetooth adapter, and then
     * connectDevice creates no GATT connection.
     */
    private val bluetoothAdapter: BluetoothAdapter? by lazy(LazyThreadSafetyMode.NONE) {
        // Initializes Bluetooth adapter.
        val bluetoothManager =
            getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothManager.adapter
    }

    /**
     * The single device this service tracks. connectDevice sets it after requesting a BLE
     * connection, and disconnectDevice and onDisconnectedGatt clear it.
     */
    private var connectedAimDevice: DorraVelAimDeviceTypeA? = null
    /**
     * Being a set, adding the same listener twice keeps one entry, so each event reaches it once,
     * in insertion order.
     */
    private val callbacks = mutableSetOf<Callback>()

    /**
     * Recomputed on every non-null start. It is true only when the connection-type extra equals
     * MULTI, and a missing extra gives false.
     */
    private var isMultiConnection = false

    /**
     * Handed to every client by onBind. It lets clients register for events without touching the
     * service's fields directly.
     */
    inner class DeviceBinder : Binder() {
        fun addCallback(callback: Callback) {
            callbacks.add(callback)
        }

        fun removeCallback(callback: Callback) {
            callbacks.remove(callback)
        }
    }

    private val deviceBinder: DeviceBinder = DeviceBinder()
    /**
     * Accepts six colon-separated hex pairs in either case, e.g. "a4:C1:38:0B:7F:12".
     * "A4C1380B7F12" or a five-pair address fails, and the start is then ignored.
     */
    private val deviceAddrRegEx = Regex("^([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}$")

    /**
     * Does nothing unless all three extras are present, the address matches the pattern, and the
     * address differs from the held device's. Otherwise it builds a fresh device with the
     * application context and connects it.
     */
    private fun checkAndAddDevice(intent: Intent) {

        val deviceName = intent.getStringExtra(PARAM_DEVICE_NAME)
        val deviceAddress = intent.getStringExtra(PARAM_DEVICE_ADDRESS)
        val deviceType = intent.getStringExtra(PARAM_DEVICE_TYPE)

        Timber.d("$deviceName : $deviceAddress : $deviceType")
        if (deviceName != null && deviceAddress != null && deviceType != null) {
            Timber.d("checkAndAddDevice0 $deviceAddress")
            if (deviceAddress.matches(deviceAddrRegEx)) {
                Timber.d("checkAndAddDevice1")

                if (connectedAimDevice == null || connectedAimDevice?.deviceAddress != deviceAddress) {
                    Timber.d("checkAndAddDevice2")
                    val aimDevice = DorraVelAimDeviceTypeA(
                        applicationContext,
                        deviceName,
                        deviceAddress,
                        deviceType,
                        this
                    )

                    connectDevice(aimDevice)
                }
            }

        }
    }

    /**
     * A device with the same address as the held one is not disconnected first. For a non-BLE type
     * the old device has already been told to disconnect, but the field keeps pointing at it.
     */
    private fun connectDevice(aimDevice: DorraVelAimDeviceTypeA) {

        if (connectedAimDevice?.deviceAddress != aimDevice.deviceAddress) {
            connectedAimDevice?.disconnectGatt()
        }

        if(aimDevice.connType == DEVICE_TYPE_BLE) {
            // Uppercases the address, since getRemoteDevice rejects lowercase hex. autoConnect
            // false asks for a direct connection attempt. If the adapter is null, the field is
            // still set even though no connection was requested.
            val device = bluetoothAdapter?.getRemoteDevice(aimDevice.deviceAddress.uppercase())
            device?.connectGatt(this, false, aimDevice)
            connectedAimDevice = aimDevice
        }
    }

    /**
     * Clears the reference at once instead of waiting for onDisconnectedGatt.
     */
    private fun disconnectDevice(aimDevice: DorraVelAimDeviceTypeA) {
        aimDevice.disconnectGatt()
        connectedAimDevice = null
    }

    /**
     * Builds the notification shown by startForeground. On API 26 and above it first registers the
     * low-importance channel with sound removed. Below that, it uses the channel-less builder.
     */
    private fun createNotification(
        @DrawableRes iconId: Int,
        title: String,
        message: String
    ): Notification {
        val builder: NotificationCompat.Builder

        Timber.d("createNotificationChannel")
        if (Build.VERSION.SDK_INT >= 26/*Build.VERSION_CODES.O*/) {
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(CHANNEL_ID, "MyApp notification", importance)
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.enableVibration(true)

            channel.setSound(null, null)

            // The channel description takes the current notification message, so it follows
            // whatever the data store held at this start.
            channel.description = message
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
            builder = NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(iconId)
                .setContentTitle(title)
                .setContentText(message)
                .setSilent(true)
                .setOnlyAlertOnce(true)
        }
        else {
            builder = NotificationCompat.Builder(this)
                .setSmallIcon(iconId)
                .setContentTitle(title)
                .setContentText(message)
                .setSilent(true)
                .setOnlyAlertOnce(true)
        }

        return builder.build()
    }

    override fun onBind(intent: Intent?): IBinder {
        return deviceBinder
    }

    /**
     * Disconnects the held device before the notification is cancelled and the service is torn
     * down.
     */
    override fun onDestroy() {
        connectedAimDevice?.disconnectGatt()

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(NOTIFICATION_ID)
        super.onDestroy()

    }

    /**
     * This and the following overrides relay the device's event unchanged to every listener
     * registered through DeviceBinder.
     */
    override fun onConnectingGatt(deviceAddress: String) {
        callbacks.forEach { it.onConnectingGatt(deviceAddress) }
    }

    override fun onClientMapAutoUpdateRequest(deviceAddress: String, ccid: String) {
        callbacks.forEach { it.onClientMapAutoUpdateRequest(deviceAddress, ccid) }

    }

    override fun onConnectedGatt(deviceAddress: String) {
        callbacks.forEach { it.onConnectedGatt(deviceAddress) }
    }

    override fun onDisconnectingGatt(deviceAddress: String) {
        callbacks.forEach { it.onDisconnectingGatt(deviceAddress) }
    }

    override fun onDisconnectedGatt(deviceAddress: String) {
        // Cleared before listeners run. A later start with the same address therefore builds a new
        // device instead of calling touchAlive.
        connectedAimDevice = null
        callbacks.forEach { it.onDisconnectedGatt(deviceAddress) }

    }

    override fun onDiscoverService(deviceAddress: String, aimDevice: DorraVelAimDeviceTypeA) {
        callbacks.forEach { it.onDiscoverService(deviceAddress, aimDevice) }
    }

    override fun onResponseSerial(deviceAddress: String, serial: String) {
        callbacks.forEach { it.onResponseSerial(deviceAddress, serial) }
    }

    override fun onResponseCastingHoleData(
        deviceAddress: String,
        holeInfoData: CastingHoleInfoData
    ) {
        callbacks.forEach { it.onResponseCastingHoleData(deviceAddress, holeInfoData) }
    }

    override fun onResponseCastingGreenData(
        deviceAddress: String,
        greenInfoData: CastingGreenInfoData
    ) {
        callbacks.forEach { it.onResponseCastingGreenData(deviceAddress, greenInfoData) }

    }

    override fun onResponseCastingVoiceYData(deviceAddress: String, yList: ByteArray) {
        callbacks.forEach { it.onResponseCastingVoiceYData(deviceAddress, yList) }
    }

    override fun onResponseCastingVoiceXData(deviceAddress: String, xList: ByteArray) {
        callbacks.forEach { it.onResponseCastingVoiceXData(deviceAddress, xList) }
    }

    override fun onResponseHeartRate(deviceAddress: String, heartRate: HeartRate) {
        callbacks.forEach { it.onResponseHeartRate(deviceAddress, heartRate) }

    }

    override fun onResponseSleep(deviceAddress: String, sleep: Sleep) {
        callbacks.forEach { it.onResponseSleep(deviceAddress, sleep) }

    }

    override fun onResponseMovement(deviceAddress: String, movement: Movement) {
        callbacks.forEach { it.onResponseMovement(deviceAddress, movement) }
    }

    override fun onDeviceResponseTimeout(deviceAddress: String) {
        callbacks.forEach { it.onDeviceResponseTimeout(deviceAddress) }
    }

    override fun onMapFileUpdateError(deviceAddress: String) {
        callbacks.forEach { it.onMapFileUpdateError(deviceAddress) }
    }

    override fun onMapFileUpdateProgress(
        deviceAddress: String,
        fileCount: Int,
        fileTotal: Int,
        dataCount: Int,
        dataTotal: Int
    ) {
        // All five counters are passed through as the device reported them, without scaling or
        // checks.
        callbacks.forEach {
            it.onMapFileUpdateProgress(
                deviceAddress,
                fileCount,
                fileTotal,
                dataCount,
                dataTotal
            )
        }
    }

    override fun onAllMapFileUpdateStarted(deviceAddress: String) {
        callbacks.forEach { it.onAllMapFileUpdateStarted(deviceAddress) }
    }

    override fun onAllMapFileUpdateCompleted(deviceAddress: String) {
        callbacks.forEach { it.onAllMapFileUpdateCompleted(deviceAddress) }
    }

    /**
     * For a null intent, the service leaves the foreground and stops itself. START_NOT_STICKY
     * keeps it from being recreated. A null intent is what the system passes when it restarts a
     * sticky service without pending intents.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        intent?.let { intent ->
            val iconId = dataStore.getNotificationIconId()
            val title = dataStore.getNotificationTitle()
            val message = dataStore.getNotificationMessage()

            Timber.d("onStartCommand1")
            val connType = intent.getStringExtra(PARAM_CONNECTION_TYPE)
            // Any value other than MULTI, including a missing extra, means single.
            isMultiConnection = connType == CONNECTION_TYPE_MULTI

            val deviceAddress = intent.getStringExtra(PARAM_DEVICE_ADDRESS)
            // Without an address extra the connection is left as is, but the service still goes to
            // the foreground below.
            if (deviceAddress != null) {
                connectedAimDevice?.let {
                    if (deviceAddress == it.deviceAddress) {
                        // 저장된 device 와 동일함
                        connectedAimDevice?.touchAlive()
                    } else {

                        // 저장된 기기와 다름
                        checkAndAddDevice(intent)
                    }
                } ?: run {
                    // 저장된 Device 없음
                    checkAndAddDevice(intent)
                }
            }

            // Runs on every non-null start after the connection step, reposting the notification
            // under the same ID.
            startForeground(
                NOTIFICATION_ID, createNotification(iconId, title, message)
            )
        } ?: run {
            stopForeground(true)
            stopSelf()
            return START_NOT_STICKY
        }

        Timber.d("onStartCommand")
        // Asks the system to recreate the service after it is killed and to redeliver the last
        // intent, so the device connection is requested again.
        return START_REDELIVER_INTENT
    }


}
