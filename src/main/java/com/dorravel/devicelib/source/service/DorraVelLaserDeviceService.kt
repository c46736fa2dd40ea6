/*
 * Runs a foreground Android service that keeps one BLE connection to a laser device and passes
 * that device's events on to bound clients. A start intent with a name and MAC address builds a
 * DorraVelLaserDeviceTypeA. connectDevice either starts bonding or opens GATT; the bond receiver
 * connects again once bonding finishes. The device reports through the
 * DorraVelLaserDeviceTypeA.Callback overrides, and each override forwards the event to every
 * Callback registered through DeviceBinder. connectedLaserDevice is the shared state: while it is
 * set, a GATT disconnect triggers a reconnect, and disconnectDevice clears it to stop that.
 */
package com.dorravel.devicelib.source.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.dorravel.devicelib.source.laser.DorraVelLaserDeviceTypeA
import com.dorravel.devicelib.support.datastore.DeviceLibStatusDataStore

import kotlin.LazyThreadSafetyMode

import timber.log.Timber

@SuppressLint("MissingPermission")
class DorraVelLaserDeviceService:
    Service(),
    DorraVelLaserDeviceTypeA.Callback {

    companion object {
        const val CHANNEL_ID = "GB_DEVICE_NOTIFICATION_CHANNEL"
        /**
         * startForeground and the cancel in onDestroy both use this id, so they act on the same
         * notification.
         */
        const val NOTIFICATION_ID = 10
        /**
         * checkAndAddDevice needs both extras, while onStartCommand reads only the address to
         * decide between touchAlive and a new connection.
         */
        const val PARAM_DEVICE_NAME = "DEVICE_NAME"
        const val PARAM_DEVICE_ADDRESS = "DEVICE_ADDRESS"
    }

    /**
     * onBind returns this binder to clients. As an inner class it edits the service's callbacks
     * set directly.
     */
    inner class DeviceBinder: Binder() {
        fun addCallback(callback: Callback) {
            callbacks.add(callback)
        }

        fun removeCallback(callback: Callback) {
            callbacks.remove(callback)
        }
    }

    /**
     * onDeviceResponseTimeout is the only member without a default body, so every implementer must
     * override it.
     */
    interface Callback {
        fun onConnectingGatt(deviceAddress: String) {}
        fun onConnectedGatt(deviceAddress: String) {}
        fun onDiscoverService(deviceAddress: String, laserDevice: DorraVelLaserDeviceTypeA) {}
        fun onDisconnectingGatt(deviceAddress: String) {}
        fun onDisconnectedGatt(deviceAddress: String) {}
        fun onDeviceResponseTimeout(deviceAddress: String)
        fun onResponseMode(deviceAddress: String, type: Int) {}
        fun onResponseUnit(deviceAddress: String, type: Int) {}
        fun onResponseSlopeStatus(deviceAddress: String, type: Int) {}
        fun onResponseSlopeValue(deviceAddress: String, value: String) {}
        fun onResponseGbValue(deviceAddress: String, value: String) {}
        fun onResponseKeymapType(deviceAddress: String, type: Int) {}
    }

    /**
     * Holds at most one device at a time; onDisconnectedGatt reconnects it while it is non-null.
     */
    private var connectedLaserDevice: DorraVelLaserDeviceTypeA? = null

    /**
     * A set, so adding the same listener twice keeps one entry and it is notified once per event.
     */
    private val callbacks = mutableSetOf<Callback>()

    /**
     * BluetoothManager returns a null adapter on hardware without Bluetooth; connectDevice then
     * makes no Bluetooth call.
     */
    private val bluetoothAdapter: BluetoothAdapter? by lazy(LazyThreadSafetyMode.NONE) {
        val bluetoothManager: BluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothManager.adapter
    }

    private var deviceBinder: DeviceBinder = DeviceBinder()

    private val dataStore: DeviceLibStatusDataStore by lazy {
        DeviceLibStatusDataStore.getInstance(this)
    }

    /**
     * Both extras must be present and the address must match deviceAddrRegEx, and a new device is
     * built only when none is held or the address differs. The connection type is always "BLE".
     */
    private fun checkAndAddDevice(intent: Intent) {
        val deviceName = intent.getStringExtra(PARAM_DEVICE_NAME)
        val deviceAddress = intent.getStringExtra(PARAM_DEVICE_ADDRESS)
        val connType = "BLE"

        Timber.d("$deviceName : $deviceAddress : $connType")
        if (deviceName != null && deviceAddress != null) {
            Timber.d("checkAndAddDevice0 $deviceAddress")
            if (deviceAddrRegEx.matches(deviceAddress)) {
                Timber.d("checkAndAddDevice1")
                if (connectedLaserDevice == null || connectedLaserDevice!!.deviceAddress != deviceAddress) {
                    Timber.d("checkAndAddDevice2")
                    connectDevice(DorraVelLaserDeviceTypeA(applicationContext, deviceName, deviceAddress, connType, this))
                }
            }
        }
    }

    private fun connectDevice(laserDevice: DorraVelLaserDeviceTypeA) {
        // Drops the old GATT link only when switching addresses, so calling again for the same
        // device (after bonding or a disconnect) keeps it.
        if (connectedLaserDevice?.deviceAddress != laserDevice.deviceAddress) {
            connectedLaserDevice?.disconnectGatt()
        }
        // BLE
        if (laserDevice.connType == "BLE") {
            // getRemoteDevice accepts only upper-case hex, so a lower-case address such as
            // "aa:bb:cc:dd:ee:ff" that passed the regex becomes "AA:BB:CC:DD:EE:FF" here.
            val device = bluetoothAdapter?.getRemoteDevice(laserDevice.deviceAddress.uppercase())
            device?.let {
                // A null bonded set skips bonding and connects directly.
                bluetoothAdapter?.bondedDevices?.let { bondedDevices ->
                    if (!bondedDevices.contains(device)) {
                        // No GATT connection yet; bondBroadcastReceiver calls connectDevice again
                        // on BOND_BONDED, and that pass takes the connectGatt branch.
                        device.createBond()
                    } else {
                        // autoConnect is true and laserDevice acts as the GATT callback, so link
                        // events reach it and come back through the overrides below.
                        device.connectGatt(this, true, laserDevice)
                    }
                } ?: run {
                    device.connectGatt(this, true, laserDevice)
                }
            }

            // Recorded even when only bonding started or the adapter was null, so the bond
            // receiver and reconnect logic can find it.
            connectedLaserDevice = laserDevice
        }
    }

    /**
     * On API 26 and up the channel is created on every call before the builder is made; older
     * versions build without a channel.
     */
    private fun createNotification(iconId: Int, title: String?, message: String?): Notification {
        Timber.d("createNotificationChannel")
        val notificationBuilder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val serviceChannel = NotificationChannel(
                    CHANNEL_ID,
                    "MyApp notification",
                    NotificationManager.IMPORTANCE_LOW // 알림음이 없는 설정으로 보여주기
                )
                serviceChannel.enableLights(true)
                serviceChannel.lightColor = Color.RED
                serviceChannel.enableVibration(true)
                serviceChannel.setSound(null, null)
                // The channel description is taken from the same message shown as the notification
                // text.
                serviceChannel.description = message
                val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                manager.createNotificationChannel(serviceChannel)
                NotificationCompat.Builder(this, CHANNEL_ID)
            } else {
                NotificationCompat.Builder(this)
            }

        return notificationBuilder
            .setSmallIcon(iconId)
            .setContentTitle(title)
            .setContentText(message)
            .setSilent(true)
            .setOnlyAlertOnce(true)
            .build()
    }

    /**
     * Six hex pairs joined by colons, either case: "0a:1B:2c:3D:4e:5F" matches, while
     * "0a-1B-2c-3D-4e-5F" or five pairs do not.
     */
    private val deviceAddrRegEx = "^([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}\$".toRegex()

    /**
     * The field is cleared right after disconnectGatt, so the resulting onDisconnectedGatt finds
     * nothing to reconnect.
     */
    private fun disconnectDevice(laserDevice: DorraVelLaserDeviceTypeA) {
        laserDevice.disconnectGatt()
        connectedLaserDevice = null
    }

    /**
     * Each byte becomes two lower-case hex digits, negatives as unsigned: bytes 10 and -1 give
     * "0aff"; an empty array gives "".
     */
    fun ByteArray.toHex(): String {
        return joinToString("") { "%02x".format(it) }
    }

    override fun onBind(intent: Intent?): IBinder? {
        Timber.d("onBind")
        return deviceBinder
    }

    override fun onConnectingGatt(deviceAddress: String) {
        callbacks.forEach {
            it.onConnectingGatt(deviceAddress)
        }
    }

    override fun onConnectedGatt(deviceAddress: String) {
        callbacks.forEach {
            it.onConnectedGatt(deviceAddress)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Bond and pairing broadcasts drive the second half of connectDevice's bonding path.
        registerReceiver(bondBroadcastReceiver, IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_PAIRING_REQUEST)
        })
    }

    override fun onDestroy() {
        // Disconnecting before super.onDestroy clears the field so no reconnect is attempted.
        connectedLaserDevice?.let { disconnectDevice(it) }
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(
            NOTIFICATION_ID
        )
        super.onDestroy()
    }

    override fun onDisconnectingGatt(deviceAddress: String) {
        callbacks.forEach {
            it.onDisconnectingGatt(deviceAddress)
        }
    }

    override fun onDeviceResponseTimeout(deviceAddress: String) {
        callbacks.forEach {
            it.onDeviceResponseTimeout(deviceAddress)
        }
    }

    /**
     * Reconnects the held device before telling clients; once disconnectDevice has cleared the
     * field, only the notification goes out.
     */
    override fun onDisconnectedGatt(deviceAddress: String) {
        connectedLaserDevice?.let {
            connectDevice(it)
        }
        callbacks.forEach {
            it.onDisconnectedGatt(deviceAddress)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand")
        // A null intent carries no device to connect, so the service stops and asks not to be
        // restarted.
        if (intent == null) {
            stopForeground(true)
            stopSelf()
            return START_NOT_STICKY
        }

        val iconId = dataStore.notificationIconId
        val title = dataStore.notificationTitle
        val message = dataStore.notificationMessage
        val connectDeviceAddress = intent.getStringExtra(PARAM_DEVICE_ADDRESS)
        // A repeated start for the held address calls touchAlive on it; any other address goes
        // through checkAndAddDevice.
        connectDeviceAddress?.let {
            if (connectedLaserDevice != null &&
                it == connectedLaserDevice!!.deviceAddress
            ) {
                connectedLaserDevice!!.touchAlive()
            } else {
                checkAndAddDevice(intent)
            }
        }

        // Runs on every start so the service is promoted to the foreground with the current data
        // store title, message and icon.
        startForeground(NOTIFICATION_ID, createNotification(iconId, title, message))

        // After the process is killed the system restarts the service with the last intent, which
        // reconnects to the same address.
        return START_REDELIVER_INTENT
    }

    override fun onDiscoverService(deviceAddress: String, laserDevice: DorraVelLaserDeviceTypeA) {
        callbacks.forEach {
            it.onDiscoverService(deviceAddress, laserDevice)
        }
    }

    override fun onResponseMode(deviceAddress: String, type: Int) {
        callbacks.forEach {
            it.onResponseMode(deviceAddress, type)
        }
    }

    override fun onResponseUnit(deviceAddress: String, type: Int) {
        callbacks.forEach {
            it.onResponseUnit(deviceAddress, type)
        }
    }

    override fun onResponseSlopeStatus(deviceAddress: String, type: Int) {
        callbacks.forEach {
            it.onResponseSlopeStatus(deviceAddress, type)
        }
    }

    override fun onResponseSlopeValue(deviceAddress: String, value: String) {
        callbacks.forEach {
            it.onResponseSlopeValue(deviceAddress, value)
        }
    }

    override fun onResponseGbValue(deviceAddress: String, value: String) {
        callbacks.forEach {
            it.onResponseGbValue(deviceAddress, value)
        }
    }

    override fun onResponseKeymapType(deviceAddress: String, type: Int) {
        callbacks.forEach {
            it.onResponseKeymapType(deviceAddress, type)
        }
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Timber.d("onUnbind")
        return super.onUnbind(intent)
    }

    private val bondBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                    device?.let {
                        // Reconnects only when the held device's address has just reached
                        // BOND_BONDED; other devices and bond states are ignored.
                        if (
                            device.address == connectedLaserDevice?.deviceAddress &&
                            device.bondState == BluetoothDevice.BOND_BONDED
                        ) {
                            connectDevice(connectedLaserDevice!!)
                        }
                    }
                }
                BluetoothDevice.ACTION_PAIRING_REQUEST -> {
                    Timber.d("BluetoothDevice.ACTION_PAIRING_REQUEST")
                    val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                    device?.let {
                        // For the held device only, supplies the PIN fixed in code and aborts the
                        // broadcast; other devices' requests are left alone.
                        if (device.address == connectedLaserDevice?.deviceAddress) {
                            device.setPin("123456".toByteArray())
                            abortBroadcast()
                        }
                    }
                }
            }
        }
    }
}
