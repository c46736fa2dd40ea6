/*
 * Drives one L20 laser as its own BluetoothGattCallback. On connect it keeps the gatt and
 * discovers services. Discovery enables notifications and builds an L20KeymapComm on the write
 * characteristic, with this class as both its task sink and its response callback. Commands come
 * back as tasks through onCreateNewTask. They wait in writeQueue, and the writing flag lets only
 * one be in flight until a write confirmation clears it. Notified bytes go to processResponse, and
 * each decoded answer is forwarded to Callback with the device address.
 */
package com.dorravel.devicelib.source.laser

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import java.util.Queue
import com.calvoto.golfbuddydevicemanager.service.device.L20Device
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import timber.log.Timber

/**
 * One aim L20 laser over GATT. The laser takes text commands on its characteristic and notifies
 * its answers on the same one; L20KeymapComm builds the commands
 * and reads the answers. Writes go out one at a time, each after the previous one is confirmed.
 */
@SuppressLint("MissingPermission")
class DorraVelLaserDeviceTypeA(
    private val context: Context,
    val deviceName: String,
    val deviceAddress: String,
    val connType: String,
    private val callback: Callback,
) : BluetoothGattCallback(), L20CharacteristicComm.Callback, L20KeymapComm.ResponseCallback {

    /**
     * Each method carries the device address, so one listener can serve several lasers.
     */
    interface Callback {
        fun onConnectingGatt(deviceAddress: String)
        fun onConnectedGatt(deviceAddress: String)
        fun onDiscoverService(deviceAddress: String, laserDevice: DorraVelLaserDeviceTypeA)
        fun onDisconnectingGatt(deviceAddress: String)
        fun onDisconnectedGatt(deviceAddress: String)
        fun onDeviceResponseTimeout(deviceAddress: String)
        fun onResponseMode(deviceAddress: String, type: Int)
        fun onResponseUnit(deviceAddress: String, type: Int)
        fun onResponseSlopeStatus(deviceAddress: String, type: Int)
        fun onResponseSlopeValue(deviceAddress: String, value: String)
        fun onResponseGbValue(deviceAddress: String, value: String)
        fun onResponseKeymapType(deviceAddress: String, type: Int)
    }

    companion object {
        // The aim L20's service as the device manager knows it (L20Device): one characteristic
        // takes the commands and notifies the answers.
        val UUID_SERVICE_LASER: UUID = L20Device.SERVICE_UUID
        val UUID_CHARACTERISTIC_LASER_WRITE: UUID = L20Device.CHARACTERISTIC_UUID
        val UUID_CHARACTERISTIC_LASER_NOTIFY: UUID = L20Device.CHARACTERISTIC_UUID
        /**
         * This is the standard Bluetooth client characteristic configuration descriptor. Writing
         * the enable value to it turns notifications on in the device itself, while
         * setCharacteristicNotification only turns them on locally.
         */
        private val UUID_CLIENT_CHARACTERISTIC_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }

    /**
     * Set on STATE_CONNECTED and cleared by disconnectGatt; writeNext sends nothing while it is
     * null.
     */
    private var gatt: BluetoothGatt? = null
    private var keymapComm: L20KeymapComm? = null
    private val writeQueue: Queue<LaserTypeATask> = ConcurrentLinkedQueue()
    /**
     * True while a characteristic or descriptor write awaits its confirmation callback.
     */
    private var writing = false

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        when (newState) {
            BluetoothProfile.STATE_CONNECTING -> callback.onConnectingGatt(deviceAddress)
            BluetoothProfile.STATE_CONNECTED -> {
                this.gatt = gatt
                callback.onConnectedGatt(deviceAddress)
                // The result arrives in onServicesDiscovered.
                gatt.discoverServices()
            }
            BluetoothProfile.STATE_DISCONNECTING -> callback.onDisconnectingGatt(deviceAddress)
            // The flag and queue are reset so that a write left unconfirmed by the lost link does
            // not block commands after a reconnect.
            BluetoothProfile.STATE_DISCONNECTED -> {
                keymapComm = null
                writeQueue.clear()
                writing = false
                callback.onDisconnectedGatt(deviceAddress)
            }
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        // Without the service or write characteristic it returns before keymapComm exists, so
        // every request* call does nothing and onDiscoverService is never reported.
        val service = gatt.getService(UUID_SERVICE_LASER) ?: return
        val write = service.getCharacteristic(UUID_CHARACTERISTIC_LASER_WRITE) ?: return
        service.getCharacteristic(UUID_CHARACTERISTIC_LASER_NOTIFY)?.let { notify ->
            gatt.setCharacteristicNotification(notify, true)
            notify.getDescriptor(UUID_CLIENT_CHARACTERISTIC_CONFIG)?.let {
                it.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                // Commands queued while the descriptor write is pending wait for
                // onDescriptorWrite. If the write does not start, the flag is cleared at once.
                writing = true
                if (!gatt.writeDescriptor(it)) writing = false
            }
        }
        // Built even when the notify characteristic or its descriptor is absent, in which case
        // answers never reach processResponse.
        keymapComm = L20KeymapComm(write, this, this)
        // keymapComm already exists here, so the listener can send requests at once; they queue
        // behind the descriptor write.
        callback.onDiscoverService(deviceAddress, this)
    }

    @Deprecated("Deprecated in Java")
    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        if (characteristic.uuid == UUID_CHARACTERISTIC_LASER_NOTIFY) {
            keymapComm?.processResponse(characteristic.value)
        }
    }

    /** Android 13 and later hand the notified value in the call (the characteristic may hold an older one). */
    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        if (characteristic.uuid == UUID_CHARACTERISTIC_LASER_NOTIFY) {
            keymapComm?.processResponse(value)
        }
    }

    /**
     * The flag is cleared first, whatever the status. A failure tells keymapComm and drops every
     * queued command instead of sending the next.
     */
    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        writing = false
        if (status != BluetoothGatt.GATT_SUCCESS) {
            keymapComm?.onFailed()
            writeQueue.clear()
            return
        }
        writeNext()
    }

    /**
     * The status is not checked; the next queued command goes out either way.
     */
    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        writing = false
        writeNext()
    }

    /**
     * When a write is in flight, writeNext returns and the task waits for that write's
     * confirmation.
     */
    override fun onCreateNewTask(newTask: LaserTypeATask) {
        writeQueue.offer(newTask)
        writeNext()
    }

    @Suppress("DEPRECATION")
    @Synchronized
    private fun writeNext() {
        if (writing) return
        // An empty queue ends the chain until the next task is offered.
        val task = writeQueue.poll() ?: return
        val gatt = gatt ?: return
        // The older setValue-then-write API is used, which is why the deprecation warning is
        // suppressed.
        task.characteristic.value = task.requestData
        // Marked before the write: its confirmation may arrive before writeCharacteristic returns.
        writing = true
        // A false return means no write started and no onCharacteristicWrite will follow, so the
        // flag is cleared here. The rest of the queue waits for the next offered task.
        if (!gatt.writeCharacteristic(task.characteristic)) {
            writing = false
            keymapComm?.onFailed()
        }
    }

    /**
     * This and the following overrides forward L20KeymapComm's decoded answers with this laser's
     * address added.
     */
    override fun onDeviceResponseTimeout() = callback.onDeviceResponseTimeout(deviceAddress)

    override fun onResponseSlopeValue(value: String) = callback.onResponseSlopeValue(deviceAddress, value)

    override fun onResponseMode(type: Int) = callback.onResponseMode(deviceAddress, type)

    override fun onResponseKeymapType(type: Int) = callback.onResponseKeymapType(deviceAddress, type)

    override fun onResponseSlopeStatus(type: Int) = callback.onResponseSlopeStatus(deviceAddress, type)

    override fun onResponseGbValue(value: String) = callback.onResponseGbValue(deviceAddress, value)

    override fun onResponseUnit(type: Int) = callback.onResponseUnit(deviceAddress, type)

    /**
     * With gatt and keymapComm cleared, request* calls and writeNext do nothing until a new
     * connection is set up.
     */
    fun disconnectGatt() {
        gatt?.disconnect()
        gatt?.close()
        gatt = null
        keymapComm = null
    }

    /** Asks a laser that is already held for its mode, so that a silent one shows. */
    fun touchAlive() {
        Timber.d("touchAlive $deviceAddress")
        // The answer comes back through onResponseMode.
        requestWhatMode()
    }

    /** 1: keymap A (slope values), 2: keymap B (GB values). */
    fun requestChangeKeymap(type: Int) {
        // Any value other than 1, such as 0 or 3, selects keymap B; the methods below follow the
        // same rule.
        if (type == 1) keymapComm?.requestKeymapA() else keymapComm?.requestKeymapB()
    }

    /** 1: normal, 2: scan. */
    fun requestChangeMode(type: Int) {
        if (type == 1) keymapComm?.requestModeNormal() else keymapComm?.requestModeScan()
    }

    /** 1: slope on, 2: slope off. */
    fun requestChangeSlopeStatus(type: Int) {
        if (type == 1) keymapComm?.requestSlopeOn() else keymapComm?.requestSlopeOff()
    }

    /** 1: metres, 2: yards. */
    fun requestChangeUnit(type: Int) {
        if (type == 1) keymapComm?.requestUnitM() else keymapComm?.requestUnitY()
    }

    /**
     * Query methods: each answer comes back through the matching onResponse callback.
     */
    fun requestWhatKey() {
        keymapComm?.requestWhatKey()
    }

    fun requestWhatMode() {
        keymapComm?.requestWhatMode()
    }

    fun requestWhatSlope() {
        keymapComm?.requestWhatSlope()
    }

    fun requestWhatUnit() {
        keymapComm?.requestWhatUnit()
    }
}
