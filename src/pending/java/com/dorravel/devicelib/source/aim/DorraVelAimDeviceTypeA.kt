/*
 * Drives one BLE device through Android's GATT callbacks and forwards every result to a Callback,
 * tagged with deviceAddress. After STATE_CONNECTED it waits one second and starts service
 * discovery. onServicesDiscovered then looks up the pedometer, find-me, transmission and link-loss
 * characteristics, builds a helper object for each service it finds, and enables incoming
 * notifications. Helpers hand outgoing writes back through onCreateNewTask, and a single coroutine
 * worker sends them one at a time from requestTaskQueue. Incoming packets from notifications and
 * reads share one buffer, which rebuilds a payload framed by a header packet and routes it to the
 * matching helper.
 */
package com.dorravel.devicelib.source.aim

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build

import com.dorravel.devicelib.DeviceStatusBroadcast
import com.dorravel.devicelib.model.CastingGreenInfoData
import com.dorravel.devicelib.model.CastingHoleInfoData
import com.dorravel.devicelib.model.HeartRate
import com.dorravel.devicelib.model.Movement
import com.dorravel.devicelib.model.Sleep

import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.util.Queue
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Implements the three helper callback interfaces so each helper created in onServicesDiscovered
 * can queue writes and report parsed data back to this object.
 */
class DorraVelAimDeviceTypeA(
    private val context: Context,
    val deviceName: String,
    val deviceAddress: String,
    val connType: String,
    private val callback: Callback
) : BluetoothGattCallback(), TypeAPedometerComm.ResponseCallback,
        TypeACharacteristicComm.Callback, TypeATransmissionComm.ResponseCallback {
    /**
     * Used only for map-update progress, error and finish broadcasts.
     */
    private val broadcastSender: DeviceStatusBroadcast = DeviceStatusBroadcast(context)

    /**
     * Replaced on every connection state change and cleared on disconnect. The task worker writes
     * through it, so while it is null the queued writes are silently skipped.
     */
    private var gatt: BluetoothGatt? = null

    /**
     * Each helper stays null until onServicesDiscovered finds its service and write
     * characteristic. Until then the public request methods do nothing.
     */
    private var typeAPedometerComm: TypeAPedometerComm? = null
    private var typeAFindMeComm: TypeAFindMeComm? = null
    private var typeATransmissionComm: TypeATransmissionComm? = null

    private var linkLossReadWriteCharacteristic: BluetoothGattCharacteristic? = null
    private var pedometerReadCharacteristic: BluetoothGattCharacteristic? = null
    private var pedometerWriteCharacteristic: BluetoothGattCharacteristic? = null
    private var findMeNotifyCharacteristic: BluetoothGattCharacteristic? = null
    private var findMeWriteCharacteristic: BluetoothGattCharacteristic? = null
    private var transmissionIndicateCharacteristic: BluetoothGattCharacteristic? = null
    private var transmissionWriteCharacteristic: BluetoothGattCharacteristic? = null

    /**
     * Payload length announced by the last header packet. It is 0 when no payload is pending, and
     * then any non-header packet meets the length check and is dispatched on its own.
     */
    private var responseSize: Int = 0
    private val languageType by lazy {
        when (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            context.resources.configuration.locale
        }.country) {
            "KR" -> "1"
            else -> "2"
        }
    }
    private val UUID_SERVICE_PEDOMETER = UUID.fromString("000018b0-0000-1000-8000-00805f9b34fb")
    private val UUID_CHARACTERISTIC_PEDOMETER_READ = UUID.fromString("00002bb0-0000-1000-8000-00805f9b34fb")
    private val UUID_CHARACTERISTIC_PEDOMETER_WRITE = UUID.fromString("00002bb1-0000-1000-8000-00805f9b34fb")

    private val UUID_SERVICE_FIND_ME = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb")
    private val UUID_CHARACTERISTIC_FIND_ME_NOTIFY = UUID.fromString("00002abc-0000-1000-8000-00805f9b34fb")
    /**
     * This value and UUID_CHARACTERISTIC_LINK_LOSS_READ_WRITE are the same UUID. The two
     * characteristics are told apart only by the service they are fetched from.
     */
    private val UUID_CHARACTERISTIC_FIND_ME_WRITE = UUID.fromString("00002a06-0000-1000-8000-00805f9b34fb")

    private val UUID_SERVICE_TRANSMISSION = UUID.fromString("000018c0-0000-1000-8000-00805f9b34fb")
    private val UUID_CHARACTERISTIC_TRANSMISSION_INDICATE = UUID.fromString("00002cc0-0000-1000-8000-00805f9b34fb")
    private val UUID_CHARACTERISTIC_TRANSMISSION_WRITE = UUID.fromString("00002cc1-0000-1000-8000-00805f9b34fb")

    private val UUID_SERVICE_LINK_LOSS = UUID.fromString("00001803-0000-1000-8000-00805f9b34fb")
    private val UUID_CHARACTERISTIC_LINK_LOSS_READ_WRITE = UUID.fromString("00002a06-0000-1000-8000-00805f9b34fb")

    /**
     * Holds at most 1024 bytes. If the packets of one payload add up to more than that, put throws
     * BufferOverflowException.
     */
    private val responseByteBuffer: ByteBuffer = ByteBuffer.allocate(1024)

    /**
     * A concurrent queue, because tasks are offered from GATT callback threads and peeked or
     * polled from the worker running on Dispatchers.Default.
     */
    private val requestTaskQueue: Queue<TypeATask> = ConcurrentLinkedQueue()

    /**
     * Handle to the single queue worker. Cancelling it on disconnect marks it completed, so the
     * next addRequest starts a new worker.
     */
    private var processTaskCoroutineJob: Job? = null
    /**
     * Starts a worker if there is none or the last one has finished, then enqueues the task.
     * Starting the worker before the offer causes no loss, because an idle worker rechecks the
     * queue about every 600 ms.
     */
    private fun addRequest(requestTask: TypeATask) {
        if (processTaskCoroutineJob != null) {
            processTaskCoroutineJob?.let {
                if (it.isCompleted) {
                    Timber.d("addRequest Task Rerun")
                    processTaskCoroutineJob = processTaskCoroutine()
                }
            }
        } else {
            Timber.d("addRequest Task Rerun")
            processTaskCoroutineJob = processTaskCoroutine()
        }
        requestTaskQueue.offer(requestTask)
    }

    /**
     * Returns false for a header packet or for a payload that is still partial. Returns true only
     * when a full payload has been handed off. onCharacteristicRead relies on this result to
     * decide whether to read again.
     */
    private fun processResponsePacket(characteristic: BluetoothGattCharacteristic, responseData: ByteArray): Boolean {
        fun checkValidHeader(byteArray: ByteArray): Boolean {
            // Decodes the whole packet and tests its prefix, so a data packet that happens to
            // begin with the marker text resets the transfer.
            return byteArray.decodeToString().startsWith("rftech_data_header")
        }

        // Payload length is a big-endian unsigned 16-bit value at bytes 18..19 of the header packet
        fun setResponseSize(byteArray: ByteArray): Int {
            // Example: bytes 0x01 and 0x2C give 256 + 44 = 300. A header shorter than 20 bytes
            // would throw ArrayIndexOutOfBoundsException here.
            return (((byteArray[18].toInt() and 0xFF) shl 8) or (byteArray[19].toInt() and 0xFF))
        }

        responseByteBuffer.run {
            if (checkValidHeader(responseData)) {
                // Any partly assembled earlier payload is discarded when a new header arrives.
                clear()
                responseSize = setResponseSize(responseData)
            } else {
                put(responseData)
                if (position() >= responseSize) {
                    // Sized by position() rather than responseSize. Example: if responseSize is
                    // 300 and 20-byte packets arrive, the payload completes after 15 packets at
                    // exactly 300. If the final packet overshoots, the extra bytes are kept.
                    val targetValue = ByteArray(position())
                    // Sets position to 0 so that get copies from the start of the accumulated
                    // bytes.
                    rewind()
                    get(targetValue)
                    // Only pedometer and transmission payloads reach a helper. Completed payloads
                    // from any other characteristic are dropped.
                    when (characteristic.uuid) {
                        UUID_CHARACTERISTIC_PEDOMETER_READ -> {
                            typeAPedometerComm?.processResponse(targetValue)
                        }

                        UUID_CHARACTERISTIC_FIND_ME_NOTIFY -> {

                        }

                        UUID_CHARACTERISTIC_TRANSMISSION_INDICATE -> {
                            typeATransmissionComm?.processResponse(targetValue)
                        }

                        UUID_CHARACTERISTIC_LINK_LOSS_READ_WRITE -> {

                        }

                        else -> {

                        }
                    }
                    clear()
                    responseSize = 0
                    return true
                }
            }
        }
        return false
    }

    /**
     * Peeks rather than polls, so a task that fails is sent again on the next pass. Each send
     * waits for completion and gets three tries. Example: loopCountBack goes 3, 2, 1, 0, and on
     * the third consecutive failure the whole queue is cleared.
     */
    private fun processTaskCoroutine(): Job {
        return CoroutineScope(Dispatchers.Default).launch {
            var loopCount = 0
            var loopCountBack = 3
            Timber.d("processTaskCoroutine start")
            while (isActive) {
                // With an empty queue each pass sleeps 500 ms plus the trailing 100 ms.
                requestTaskQueue.peek()?.let { task ->
                    task.getCharacteristic().run {
                        value = task.getRequestData()
                        // The result of writeCharacteristic is ignored. A rejected write is
                        // detected only when the task fails to complete in time.
                        gatt?.writeCharacteristic(this)
                    }
                    loopCount = 0
                    while (true) {
                        delay(100L)
                        loopCount++
                        if (loopCount > 50) {
                            break
                        } else {
                            if (task.isCompleted()) {
                                break
                            }
                        }
                    }
                    // Checked again because the timeout break also reaches this point.
                    if (task.isCompleted()) {
                        requestTaskQueue.poll()
                        loopCountBack = 3
                    } else {
                        loopCountBack--
                        if (loopCountBack <= 0) {
                            // Drops every pending task, including tasks from other helpers, and
                            // resets the counter so the next task gets three tries.
                            requestTaskQueue.run {
                                clear()
                            }
                            loopCountBack = 3
                        }
                    }
                } ?: run {
                    delay(500L)
                }
                delay(100L)
            }
        }
    }

    /**
     * Cache directory whose regular files are all sent by updateCCMapFiles.
     */
    private val autoMapPath: String by lazy {
        context.cacheDir.toString() + "/automap"
    }

    private val autoMapTempPath: String by lazy {
        context.cacheDir.toString() + "/automaptemp"
    }

    /**
     * Set when a map update is asked for while a transfer is running. onAllMapFileUpdateStarted
     * retries the update when this is set.
     */
    private var isUpdatePending = false

    /**
     * If no transfer is running, registers every regular file in autoMapPath and starts one
     * transfer. Nothing is sent when the directory is missing or empty, but the pending flag is
     * still cleared. Each file is read fully into memory.
     */
    private fun updateCCMapFiles() {
        typeATransmissionComm?.run {
            if (!isMapUpdating()) {
                // update needed map files
                File(autoMapPath).run {
                    if (exists()) {
                        listFiles()?.let { childFiles ->
                            Timber.d("childFileList.size : ${childFiles.size}")
                            if (childFiles.isNotEmpty()) {
                                childFiles.forEach { childFile ->
                                    if (!childFile.isDirectory) {
                                        Timber.d("childFile.name : ${childFile.name}")
                                        // The size passed on comes from File.length(), not from
                                        // the number of bytes read.
                                        FileInputStream(childFile.canonicalPath).use { stream -> stream.readBytes() }.let { data ->
                                            addTransferFileInfo(
                                                childFile.name,
                                                childFile.length().toInt(),
                                                data
                                            )
                                        }
                                    }
                                }
                                requestTransferFileStart()
                            }
                        }
                    }
                }
                isUpdatePending = false
            } else {
                isUpdatePending = true
            }
        }
    }

    fun addTransferFileInfo(fileName: String, fileSize: Int, data: ByteArray) {
        typeATransmissionComm?.addTransferFileInfo(fileName, fileSize, data)
    }

    /**
     * Runs the same cleanup as STATE_DISCONNECTED in onConnectionStateChange, but does not call
     * callback.onDisconnectedGatt.
     */
    fun disconnectGatt() {
        gatt?.let {
            it.disconnect()
        }
        gatt?.let {
            it.close()
        }
        gatt = null
        processTaskCoroutineJob?.cancel()
        typeAFindMeComm?.onFailed()
        typeAPedometerComm?.onFailed()
        typeATransmissionComm?.onFailed()
    }

    /**
     * Returns null when no transmission helper exists, for example before service discovery.
     */
    fun isMapUpdating(): Boolean? {
        return typeATransmissionComm?.isMapUpdating()
    }

    override fun onAllMapFileUpdateCompleted() {
        callback.onAllMapFileUpdateCompleted(deviceAddress)
        broadcastSender.finishUpdateMap()
    }

    override fun onAllMapFileUpdateStarted() {
        if (isUpdatePending) {
            updateCCMapFiles()
        }
        callback.onAllMapFileUpdateStarted(deviceAddress)
    }

    /**
     * Path for notifications and indications. It uses the characteristic's cached value and
     * ignores whether the packet completed a payload.
     */
    override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
        super.onCharacteristicChanged(gatt, characteristic)
        characteristic?.apply {
            value?.let {
                Timber.d("cccccc changed ${it.decodeToString()}")
                processResponsePacket(this, it)
            }
        }
    }

    /**
     * For the pedometer read characteristic, each read that does not complete a payload triggers
     * another read. The payload is pulled in by chained reads until processResponsePacket returns
     * true. Failed reads end the chain.
     */
    override fun onCharacteristicRead(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
        super.onCharacteristicRead(gatt, characteristic, status)
        if (status == BluetoothGatt.GATT_SUCCESS) {
            characteristic?.apply {
                value?.let {
                    Timber.d("cccccc read ${it.decodeToString()}")
                    if (processResponsePacket(characteristic, it)) {
                        return
                    } else {
                        if (characteristic.uuid == UUID_CHARACTERISTIC_PEDOMETER_READ) {
                            Timber.d("read too")
                            gatt?.readCharacteristic(pedometerReadCharacteristic)
                        }
                    }
                }
            }
        }
    }

    /**
     * A successful write to the pedometer write characteristic starts the read chain in
     * onCharacteristicRead.
     */
    override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
        super.onCharacteristicWrite(gatt, characteristic, status)
        if (status == BluetoothGatt.GATT_SUCCESS) {
            characteristic?.apply {
                value?.let {
                    Timber.d("cccccc write ${it.decodeToString()}")
                    if (this.uuid == UUID_CHARACTERISTIC_PEDOMETER_WRITE) {
                        gatt?.readCharacteristic(pedometerReadCharacteristic)
                    }
                }
            }
        }
    }

    override fun onClientMapRequest(ccid: String) {
        callback.onClientMapAutoUpdateRequest(deviceAddress, ccid)
    }


    /**
     * Stores the gatt instance for every state, including disconnecting. On STATE_CONNECTED the
     * listener is notified first, then discovery runs after a one-second delay in a second
     * coroutine, so neither step blocks the Binder callback thread.
     */
    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
        super.onConnectionStateChange(gatt, status, newState)
        this.gatt = gatt
        when (newState) {
            BluetoothProfile.STATE_DISCONNECTING -> {
                Timber.d("BluetoothProfile.STATE_DISCONNECTING")
                callback.onDisconnectingGatt(deviceAddress)
            }
            BluetoothProfile.STATE_DISCONNECTED -> {
                Timber.d("BluetoothProfile.STATE_DISCONNECTED")
                // Closing, cancelling the worker and calling each helper's onFailed happens before
                // the listener learns of the disconnect.
                gatt?.close()
                this.gatt = null
                processTaskCoroutineJob?.cancel()
                typeAFindMeComm?.onFailed()
                typeAPedometerComm?.onFailed()
                typeATransmissionComm?.onFailed()
                callback.onDisconnectedGatt(deviceAddress)
            }
            BluetoothProfile.STATE_CONNECTING -> {
                Timber.d("BluetoothProfile.STATE_CONNECTING")
                callback.onConnectingGatt(deviceAddress)
            }
            BluetoothProfile.STATE_CONNECTED -> {
                Timber.d("BluetoothProfile.STATE_CONNECTED")
                CoroutineScope(Dispatchers.Default).launch {
                    callback.onConnectedGatt(deviceAddress)
                    CoroutineScope(Dispatchers.Default).launch {
                        delay(1000L)
                        gatt?.discoverServices()
                    }
                }
            }
        }
    }

    /**
     * Helpers create their write tasks through this hook, which routes every write through the
     * single queue worker.
     */
    override fun onCreateNewTask(task: TypeATask) {
        addRequest(task)
    }

    override fun onDeviceResponseTimeout() {
        callback.onDeviceResponseTimeout(deviceAddress)
    }

    override fun onMapFileUpdateError() {
        broadcastSender.updateMapError()
        callback.onMapFileUpdateError(deviceAddress)
    }

    override fun onMapFileUpdateProgress(fileCount: Int, fileTotal: Int, dataCount: Int, dataTotal: Int) {
        callback.onMapFileUpdateProgress(deviceAddress, fileCount, fileTotal, dataCount, dataTotal)
    }

    override fun onNewMapFileUpdateProgress(fileCount: Int, fileTotal: Int) {
        broadcastSender.updateMapProgress(fileCount, fileTotal)
    }

    override fun onResponseCastingGreenData(greenInfoData: CastingGreenInfoData) {
        callback.onResponseCastingGreenData(deviceAddress, greenInfoData)
    }

    override fun onResponseCastingHoleData(holeInfoData: CastingHoleInfoData) {
        callback.onResponseCastingHoleData(deviceAddress, holeInfoData)
    }

    override fun onResponseCastingVoiceXData(xList: ByteArray) {
        callback.onResponseCastingVoiceXData(deviceAddress, xList)
    }

    override fun onResponseCastingVoiceYData(yList: ByteArray) {
        callback.onResponseCastingVoiceYData(deviceAddress, yList)
    }

    override fun onResponseHeartRate(heartRate: HeartRate) {
        callback.onResponseHeartRate(deviceAddress, heartRate)
    }

    override fun onResponseMovement(movement: Movement) {
        callback.onResponseMovement(deviceAddress, movement)
    }

    /**
     * Last serial reported by the pedometer helper. It stays empty until onResponseSerial runs.
     */
    var deviceSerial = ""

    override fun onResponseSerial(serial: String) {
        deviceSerial = serial
        callback.onResponseSerial(deviceAddress, serial)
    }

    override fun onResponseSleep(sleep: Sleep) {
        callback.onResponseSleep(deviceAddress, sleep)
    }

    /**
     * Nothing happens unless discovery succeeded. A helper is built only when its service has a
     * write characteristic. A later discovery replaces all helpers and characteristics.
     * Notifications are enabled for the find-me and transmission characteristics only. Pedometer
     * data is fetched with reads instead.
     */
    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        super.onServicesDiscovered(gatt, status)
        Timber.d("onServicesDiscovered")
        if (status != BluetoothGatt.GATT_SUCCESS) return
        gatt?.let {
            it.getService(UUID_SERVICE_PEDOMETER).also { service ->
                pedometerReadCharacteristic = service?.getCharacteristic(UUID_CHARACTERISTIC_PEDOMETER_READ)
                pedometerWriteCharacteristic = service?.getCharacteristic(UUID_CHARACTERISTIC_PEDOMETER_WRITE)
                typeAPedometerComm = pedometerWriteCharacteristic?.let { writeCharacteristic -> TypeAPedometerComm(writeCharacteristic, this, this) }
            }

            it.getService(UUID_SERVICE_FIND_ME).also { service ->
                findMeNotifyCharacteristic = service?.getCharacteristic(UUID_CHARACTERISTIC_FIND_ME_NOTIFY)
                findMeWriteCharacteristic = service?.getCharacteristic(UUID_CHARACTERISTIC_FIND_ME_WRITE)
                typeAFindMeComm = findMeWriteCharacteristic?.let { writeCharacteristic -> TypeAFindMeComm(writeCharacteristic, this) }
            }

            it.getService(UUID_SERVICE_TRANSMISSION).also { service ->
                transmissionIndicateCharacteristic = service?.getCharacteristic(UUID_CHARACTERISTIC_TRANSMISSION_INDICATE)
                transmissionWriteCharacteristic = service?.getCharacteristic(UUID_CHARACTERISTIC_TRANSMISSION_WRITE)
                // Exact, case-sensitive match on the device name: the two names listed get
                // TypeAGen2TransmissionComm, and every other name gets TypeAGen1TransmissionComm.
                typeATransmissionComm = transmissionWriteCharacteristic?.let { writeCharacteristic ->
                    if (arrayListOf(
                            "aim W10",
                            "aim W11"
                        ).contains(deviceName)
                    ) {
                        TypeAGen2TransmissionComm(writeCharacteristic, this, this)
                    } else {
                        TypeAGen1TransmissionComm(writeCharacteristic, this, this)
                    }
                }
            }

            it.getService(UUID_SERVICE_LINK_LOSS).also { service ->
                linkLossReadWriteCharacteristic = service?.getCharacteristic(UUID_CHARACTERISTIC_LINK_LOSS_READ_WRITE)
            }

            // Enables notification locally only. No descriptor is written for this characteristic.
            findMeNotifyCharacteristic?.let { c -> gatt.setCharacteristicNotification(c, true) }

            transmissionIndicateCharacteristic?.let { c -> gatt.setCharacteristicNotification(c, true) }
            // Writes the enable-indication value to the Client Characteristic Configuration
            // descriptor (0x2902), and only if the characteristic supports indications.
            transmissionIndicateCharacteristic?.let { characteristic ->
                characteristic.descriptors.forEach { descriptor ->
                    if (descriptor.uuid == UUID.fromString("00002902-0000-1000-8000-00805f9b34fb") &&
                        characteristic.properties and BluetoothGattCharacteristic.PROPERTY_INDICATE == BluetoothGattCharacteristic.PROPERTY_INDICATE) {
                        descriptor.value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                        gatt.writeDescriptor(descriptor)
                    }
                }
            }

            Timber.d("onDiscoverService")
            // Listeners receive this object here and should call the request methods only after
            // this point.
            callback.onDiscoverService(deviceAddress, this@DorraVelAimDeviceTypeA)
        }
    }

    /**
     * The public request methods delegate to the helpers and do nothing while the matching helper
     * is null.
     */
    fun requestCastingGreenInfoStart() {
        typeATransmissionComm?.requestCastingGreenInfoStart()
    }

    fun requestCastingGreenInfoStop() {
        typeATransmissionComm?.requestCastingGreenInfoStop()
    }

    fun requestCastingHoleInfoStart() {
        typeATransmissionComm?.requestCastingHoleInfoStart()
    }

    fun requestCastingHoleInfoStop() {
        typeATransmissionComm?.requestCastingHoleInfoStop()
    }

    fun requestCastingNextHole() {
        typeATransmissionComm?.requestCastingNextHole()
    }

    fun requestCastingPrevHole() {
        typeATransmissionComm?.requestCastingPrevHole()
    }

    fun requestChangeCastingDirection() {
        typeATransmissionComm?.requestChangeCastingDirection()
    }

    fun requestMovement() {
        Timber.d("requestMovement")
        typeAPedometerComm?.requestMovement()
    }

    fun requestPeriodMovement() {
        Timber.d("requestPeriodMovement")
        typeAPedometerComm?.requestPeriodMovement()
    }

    fun requestSerial() {
        Timber.d("requestSerial")
        typeAPedometerComm?.requestSerial()
    }

    fun requestTransferFileStart() {
        typeATransmissionComm?.requestTransferFileStart()
    }

    fun startFindMe() {
        Timber.d("startFindMe")
        typeAFindMeComm?.requestStartFindMe()
    }

    fun stopFindMe() {
        Timber.d("stopFindMe")
        typeAFindMeComm?.requestStopFindMe()
    }

    /**
     * Sends no GATT traffic. After one second it just reports the same instance to
     * onDiscoverService again.
     */
    fun touchAlive() {
        CoroutineScope(Dispatchers.Default).launch {
            delay(1000L)
            callback.onDiscoverService(deviceAddress, this@DorraVelAimDeviceTypeA)
        }
    }

    /**
     * Every method carries deviceAddress, so one listener can serve several devices at once.
     */
    interface Callback {
        fun onAllMapFileUpdateCompleted(deviceAddress: String)
        fun onAllMapFileUpdateStarted(deviceAddress: String)
        fun onClientMapAutoUpdateRequest(deviceAddress: String, ccid: String)
        fun onConnectedGatt(deviceAddress: String)
        fun onConnectingGatt(deviceAddress: String)
        fun onDeviceResponseTimeout(deviceAddress: String)
        fun onDisconnectedGatt(deviceAddress: String)
        fun onDisconnectingGatt(deviceAddress: String)
        fun onDiscoverService(deviceAddress: String, aimDevice: DorraVelAimDeviceTypeA)
        fun onMapFileUpdateError(deviceAddress: String)
        fun onMapFileUpdateProgress(deviceAddress: String, fileCount: Int, fileTotal: Int, dataCount: Int, dataTotal: Int)
        fun onResponseCastingGreenData(deviceAddress: String, greenInfoData: CastingGreenInfoData)
        fun onResponseCastingHoleData(deviceAddress: String, holeInfoData: CastingHoleInfoData)
        fun onResponseCastingVoiceXData(deviceAddress: String, xList: ByteArray)
        fun onResponseCastingVoiceYData(deviceAddress: String, yList: ByteArray)
        fun onResponseHeartRate(deviceAddress: String, heartRate: HeartRate)
        fun onResponseMovement(deviceAddress: String, movement: Movement)
        fun onResponseSerial(deviceAddress: String, serial: String)
        fun onResponseSleep(deviceAddress: String, sleep: Sleep)
    }
}
