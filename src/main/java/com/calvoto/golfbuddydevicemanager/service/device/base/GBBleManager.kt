/*
 * Wraps the Nordic BleManager for one registered device. Subclasses declare GATT services as
 * ServiceInfo lists. The service checks look up those characteristics, enable local notifications,
 * queue indication descriptor writes, and cache each characteristic in characteristicMap under its
 * service and characteristic UUID. initialize then queues bonding when a PIN is given and the
 * device is missing from the adapter's bonded list, and subscribes the cached notify and indicate
 * characteristics with their callbacks. Observer callbacks turn library events into
 * ConnectionStatus values on a replaying flow, and suspend helpers run timed writes,
 * write-then-indicate and write-then-read against the cached characteristics, returning Result.
 */
package com.calvoto.golfbuddydevicemanager.service.device.base

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.content.Context

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.PhyRequest
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.ktx.suspend
import no.nordicsemi.android.ble.observer.ConnectionObserver

import timber.log.Timber

/**
 * SuppressLint covers the Bluetooth permission checks for every call here, so the needed runtime
 * permissions must already be granted before connecting. The two delay parameters are
 * milliseconds, and getServiceDiscoveryDelay picks one of them by bond state.
 */
@SuppressLint("MissingPermission")
abstract class GBBleManager(
    private val context: Context,
    private val regDevice: BluetoothDevice,
    private val pinNumber: String?,
    private val bondedDeviceServiceDiscoveryDelay: Int = 1600,
    private val nonBondedDeviceServiceDiscoveryDelay: Int = 1600
) : BleManager(context) {

    /**
     * Describes one GATT service. The UUID lists name characteristics to look up and cache, and
     * the notify and indicate pairs also carry the callback that initialize attaches. A UUID
     * listed twice for the same service maps to one key, so the later lookup overwrites the
     * earlier entry.
     */
    data class ServiceInfo(
        val serviceUUID: UUID,
        val writeCharacteristicUuidList: List<UUID>,
        val readCharacteristicUuidList: List<UUID>,
        val notifyCharacteristicInfoList: List<Pair<UUID, DataReceivedCallback>>,
        val indicateCharacteristicInfoList: List<Pair<UUID, DataReceivedCallback>>,
    )

    /**
     * Null makes the main check pass outright, and the sub list is then never inspected. An empty
     * list also passes, because all over an empty list is true.
     */
    abstract val requiredMainServiceInfoList: List<ServiceInfo>?

    open val requiredSubServiceInfoList: List<ServiceInfo>?
        get() = null

    /**
     * Null makes isOptionalServiceSupported return true, while an empty list makes it return
     * false, because any over no results is false.
     */
    open val optionalServiceInfoList: List<ServiceInfo>?
        get() = null

    /**
     * Holds the IO coroutine that sets the PIN after a connection. Disconnect and failure
     * callbacks cancel it, and onDeviceReady checks it to decide whether to clear the request
     * queue.
     */
    var connectJob: Job? = null
    /**
     * Counts disconnect callbacks that arrive within 500 ms of the previous one. It is reset to 0
     * on connection and on any disconnect after a longer gap.
     */
    var connectAttempts = 0

    /**
     * With a replay of one and DROP_OLDEST, tryEmit never fails and never suspends, so the
     * callbacks can emit from any thread, and a new collector immediately receives the latest
     * status.
     */
    val connectionStatusFlow =
        // 최신 연결 상태 하나만 유지
        MutableSharedFlow<ConnectionStatus>(1, 0, BufferOverflow.DROP_OLDEST)

    /**
     * Keys are (service UUID, characteristic UUID). The same characteristic UUID under two
     * services gives two separate entries. Entries exist only for characteristics found during
     * isRequiredServiceSupported or isOptionalServiceSupported.
     */
    internal val characteristicMap =
        mutableMapOf<Pair<UUID, UUID>, BluetoothGattCharacteristic>()

    /**
     * Starting at Long.MIN_VALUE keeps the first disconnect out of the burst branch: MIN_VALUE +
     * 500 stays negative without overflowing, so it is below any current time.
     */
    private var lastDisconnectTime = Long.MIN_VALUE

    /**
     * Resolved on first use, which is the first isRealBonded call, either from initialize or from
     * a caller.
     */
    private val bluetoothAdapter by lazy { context.getSystemService(BluetoothManager::class.java).adapter }

    /**
     * Standard Client Characteristic Configuration descriptor UUID. The service checks write
     * ENABLE_INDICATION_VALUE only to descriptors with this UUID.
     */
    private val clientCharacteristicConfigUuid =
        UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    init {
        // The PIN is registered as UTF-8 bytes before any connection, and again after each
        // connection. The boolean result of setPin is not checked.
        pinNumber?.let { pinStr ->
            regDevice.setPin(pinStr.toByteArray())
        }

        // Seeds the flow so that collectors see a status before any observer callback fires.
        // isConnected reflects what the library knows at construction time.
        connectionStatusFlow.tryEmit(
            if (isConnected)
                ConnectionStatus.Connected(regDevice)
            else
                ConnectionStatus.Disconnected(regDevice)
        )

        setConnectionObserver(object : ConnectionObserver {
            override fun onDeviceConnected(device: BluetoothDevice) {
                Timber.d("L20:onDeviceConnected ${device.name} ${device.address}")
                // A successful connection ends any disconnect burst, so a later refusal count
                // starts from zero.
                connectAttempts = 0
                connectionStatusFlow.tryEmit(ConnectionStatus.Connected(device))
                pinNumber?.let {
                    // The job is kept in connectJob so that later disconnect callbacks can cancel
                    // it and onDeviceReady can check it.
                    connectJob = CoroutineScope(Dispatchers.IO).launch {
                        device.setPin(it.toByteArray())
                    }
                }
            }

            override fun onDeviceConnecting(device: BluetoothDevice) {
                Timber.d("L20:onDeviceConnecting ${device.name} ${device.address}")
                connectionStatusFlow.tryEmit(ConnectionStatus.Connecting(device))
            }

            override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
                Timber.d("L20:onDeviceDisconnected ${device.name} ${device.address}")
                // Cancelling stops a PIN job that has not finished. A job that already completed
                // is not marked cancelled, and the call has no effect on it.
                connectJob?.let { if (!it.isCancelled) it.cancel() }
                val currentTime = System.currentTimeMillis()
                // Each disconnect is compared with the previous one, not with the first in the
                // burst. Take callbacks at 0, 200, 400, 600 and 800 ms. The first takes the else
                // branch and emits Disconnected. The next three raise connectAttempts to 1, 2 and
                // 3 with no emission. The fifth sees 3, emits ConnectionRefused and sets the count
                // to 4, so further quick disconnects push it past 3 and never emit again until a
                // gap or a connection resets it.
                if (lastDisconnectTime + 500 > currentTime) {
                    // 500ms 안에 onDisconnected 가 재호출되면 횟수를 세고, 네 번째 재호출에서 연결거절 처리
                    if (connectAttempts++ == 3) {
                        connectAttempts = 4
                        connectionStatusFlow.tryEmit(ConnectionStatus.ConnectionRefused(device))
                    }
                } else {
                    connectAttempts = 0
                    connectionStatusFlow.tryEmit(ConnectionStatus.Disconnected(device))
                }
                // Updated in both branches, so disconnects that each come under 500 ms after the
                // last stay one burst however long they continue.
                lastDisconnectTime = currentTime
            }

            override fun onDeviceDisconnecting(device: BluetoothDevice) {
                Timber.d("L20:onDeviceDisconnecting ${device.name} ${device.address}")
                connectJob?.let { if (!it.isCancelled) it.cancel() }
                connectionStatusFlow.tryEmit(ConnectionStatus.Disconnecting(device))
            }

            // Reports the failure with the library's reason code. Neither the burst counter nor
            // lastDisconnectTime changes here.
            override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {
                Timber.d("L20:onDeviceFailedToConnect ${device.name} ${device.address}")
                connectJob?.let { if (!it.isCancelled) it.cancel() }
                connectionStatusFlow.tryEmit(
                    ConnectionStatus.DeviceFailedToConnect(
                        device,
                        reason
                    )
                )
            }

            override fun onDeviceReady(device: BluetoothDevice) {
                Timber.d("L20:onDeviceReady ${device.name} ${device.address}")
                // connectJob is non-null once a PIN was given and a connection happened.
                // isCancelled stays false for a job that simply completed, so in that case too the
                // library's request queue is cleared on an IO coroutine, dropping any requests
                // still waiting in it.
                connectJob?.let {
                    if (!it.isCancelled) {
                        CoroutineScope(Dispatchers.IO).launch {
                            cancelRequestQueue()
                        }
                    }
                }
                // GattReady is emitted right away, without waiting for the queue cancellation
                // launched above.
                connectionStatusFlow.tryEmit(ConnectionStatus.GattReady(device))
            }
        })
    }

    /**
     * Reads the library's current MTU, which changes once requestUserMtu succeeds.
     */
    val userMtu: Int
        get() = mtu

    /**
     * The library calls this with the device's bond state. Both defaults are 1600 ms.
     */
    final override fun getServiceDiscoveryDelay(isBonded: Boolean) =
        if (isBonded)
            bondedDeviceServiceDiscoveryDelay
        else
            nonBondedDeviceServiceDiscoveryDelay

    final override fun initialize() {
        // Bonding is checked against the adapter's bonded list, not the device's bond state.
        // createBond is enqueued first, so it runs before the subscription requests below.
        if (pinNumber != null && !isRealBonded()) {
            Timber.d("!isBonded")
            createBond().enqueue()
        }

        // Only characteristics already cached in characteristicMap get a subscription request.
        // Missing ones are skipped silently, so this depends on isRequiredServiceSupported and isOptionalServiceSupported having run first.
        requiredMainServiceInfoList?.forEach { requiredMainServiceInfo ->
            requiredMainServiceInfo.notifyCharacteristicInfoList
                .mapNotNull { (uuid, receivedCallback) ->
                    val characteristic =
                        characteristicMap[requiredMainServiceInfo.serviceUUID to uuid]
                    if (characteristic != null) characteristic to receivedCallback
                    else null
                }
                .forEach { pair ->
                    val request = enableNotifications(pair.first)
                    // enableNotifications writes the CCCD through the queue.
                    // setNotificationCallback on the next line only registers the callback for
                    // incoming values and queues nothing.
                    request.enqueue()
                    setNotificationCallback(pair.first).with(pair.second)
                }

            // For indicate characteristics the service checks already handled, the CCCD receives
            // ENABLE_INDICATION_VALUE from that earlier queued write and again from
            // enableIndications here.
            requiredMainServiceInfo.indicateCharacteristicInfoList
                .mapNotNull { (uuid, receivedCallback) ->
                    val characteristic =
                        characteristicMap[requiredMainServiceInfo.serviceUUID to uuid]
                    if (characteristic != null) characteristic to receivedCallback
                    else null
                }
                .forEach { pair ->
                    Timber.d("indicateCharacteristic set ${pair.first.uuid}")
                    val request = enableIndications(pair.first)
                    request.enqueue()
                    setNotificationCallback(pair.first).with(pair.second)
                }
        }

        // isRequiredServiceSupported inspects sub services only when the main services fail, because of the short-circuit
        // ||. When the main services pass, no sub characteristic is in the map and these loops
        // enqueue nothing.
        requiredSubServiceInfoList?.forEach { requiredSubServiceInfo ->
            requiredSubServiceInfo.notifyCharacteristicInfoList
                .mapNotNull { (uuid, receivedCallback) ->
                    val characteristic =
                        characteristicMap[requiredSubServiceInfo.serviceUUID to uuid]
                    if (characteristic != null) characteristic to receivedCallback
                    else null
                }
                .forEach { pair ->
                    val request = enableNotifications(pair.first)
                    request.enqueue()
                    setNotificationCallback(pair.first).with(pair.second)
                }

            requiredSubServiceInfo.indicateCharacteristicInfoList
                .mapNotNull { (uuid, receivedCallback) ->
                    val characteristic =
                        characteristicMap[requiredSubServiceInfo.serviceUUID to uuid]
                    if (characteristic != null) characteristic to receivedCallback
                    else null
                }
                .forEach { pair ->
                    val request = enableIndications(pair.first)
                    request.enqueue()
                    setNotificationCallback(pair.first).with(pair.second)
                }
        }

        // Optional services are subscribed the same way. A service the device lacks has no map
        // entries and adds no requests.
        optionalServiceInfoList?.forEach { optionalServiceInfo ->
            Timber.d("optionalServiceInfo $optionalServiceInfo")

            optionalServiceInfo.notifyCharacteristicInfoList
                .mapNotNull { (uuid, receivedCallback) ->
                    val characteristic =
                        characteristicMap[optionalServiceInfo.serviceUUID to uuid]
                    Timber.d("optionalServiceInfo $characteristic")
                    if (characteristic != null) characteristic to receivedCallback
                    else null
                }
                .forEach { pair ->
                    Timber.d("optionalServiceInfo ${pair.first} ${pair.second}")
                    val request = enableNotifications(pair.first)
                    request.enqueue()
                    setNotificationCallback(pair.first).with(pair.second)
                }

            optionalServiceInfo.indicateCharacteristicInfoList
                .mapNotNull { (uuid, receivedCallback) ->
                    val characteristic =
                        characteristicMap[optionalServiceInfo.serviceUUID to uuid]
                    if (characteristic != null) characteristic to receivedCallback
                    else null
                }
                .forEach { pair ->
                    val request = enableIndications(pair.first)
                    request.enqueue()
                    setNotificationCallback(pair.first).with(pair.second)
                }
        }
    }

    final override fun isOptionalServiceSupported(gatt: BluetoothGatt): Boolean {
        // map is used instead of any, so every optional service is examined and cached even after
        // one succeeds. Each of the four lists within a service is also mapped in full, so every
        // found characteristic is cached. The overall result is true if any service passes.
        return optionalServiceInfoList?.map { optionalServiceInfo ->
            val gattService = gatt.getService(optionalServiceInfo.serviceUUID)

            if (gattService != null) {
                val writeResult = optionalServiceInfo.writeCharacteristicUuidList.map { uuid ->
                    gattService.getCharacteristic(uuid)?.let { gattCharacteristic ->
                        characteristicMap[optionalServiceInfo.serviceUUID to uuid] =
                            gattCharacteristic
                        true
                    } ?: false
                }.any { it }

                val readResult = optionalServiceInfo.readCharacteristicUuidList.map { uuid ->
                    gattService.getCharacteristic(uuid)?.let { gattCharacteristic ->
                        characteristicMap[optionalServiceInfo.serviceUUID to uuid] =
                            gattCharacteristic
                        true
                    } ?: false
                }.any { it }

                // Notify characteristics get only the local setCharacteristicNotification here.
                // Their CCCD write is queued later by initialize.
                val notifyResult =
                    optionalServiceInfo.notifyCharacteristicInfoList.map { (uuid, _) ->
                        gattService.getCharacteristic(uuid)?.let { gattCharacteristic ->
                            gatt.setCharacteristicNotification(gattCharacteristic, true)
                            Timber.d("notifyCharacteristicInfoList ${optionalServiceInfo.serviceUUID}, $uuid")
                            characteristicMap[optionalServiceInfo.serviceUUID to uuid] =
                                gattCharacteristic
                            true
                        } ?: false
                    }.any { it }

                val indicateResult = optionalServiceInfo.indicateCharacteristicInfoList
                    .map { (uuid, _) ->
                        gattService.getCharacteristic(uuid)?.let { gattCharacteristic ->
                            gatt.setCharacteristicNotification(gattCharacteristic, true)
                            val descriptors = gattCharacteristic.descriptors
                            // ENABLE_INDICATION_VALUE is written through the request queue, and
                            // only to the client characteristic configuration descriptor.
                            descriptors.forEach { desc ->
                                if (desc.uuid == clientCharacteristicConfigUuid) {
                                    writeDescriptor(
                                        desc,
                                        BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                                    ).enqueue()
                                }
                            }
                            characteristicMap[optionalServiceInfo.serviceUUID to uuid] =
                                gattCharacteristic
                            true
                        } ?: false
                    }.any { it }

                // A service counts as supported when at least one listed characteristic of any
                // kind was found. A service whose four lists are all empty counts as unsupported.
                writeResult || readResult || notifyResult || indicateResult
            } else false
        }?.any { it } ?: true
    }

    /**
     * Removes requests still waiting in the library queue. onDeviceReady calls it on an IO
     * coroutine.
     */
    internal fun cancelRequestQueue() {
        cancelQueue()
    }

    final override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
        // Here get instances of required characteristics. When a main service is incomplete,
        // the sub services decide the result.
        return (requiredMainServiceInfoList?.all { requiredMainServiceInfo ->
            val gattService = gatt.getService(requiredMainServiceInfo.serviceUUID)

            // return@run false leaves this service's block at the first missing characteristic.
            // Entries cached before that point stay in characteristicMap while the service counts
            // as failed. all then stops, and later main services are never looked up.
            gattService?.run {
                val writeResult =
                    requiredMainServiceInfo.writeCharacteristicUuidList.all { uuid ->
                        val gattCharacteristic = getCharacteristic(uuid) ?: return@run false
                        characteristicMap[requiredMainServiceInfo.serviceUUID to uuid] =
                            gattCharacteristic
                        true
                    }

                val readResult =
                    requiredMainServiceInfo.readCharacteristicUuidList.all { uuid ->
                        val gattCharacteristic = getCharacteristic(uuid) ?: return@run false
                        characteristicMap[requiredMainServiceInfo.serviceUUID to uuid] =
                            gattCharacteristic
                        true
                    }

                val enableNotificationResult =
                    requiredMainServiceInfo.notifyCharacteristicInfoList.all { (uuid, _) ->
                        val gattCharacteristic = getCharacteristic(uuid) ?: return@run false

                        // setCharacteristicNotification only enables local delivery of
                        // notifications and writes nothing to the device.
                        gatt.setCharacteristicNotification(gattCharacteristic, true)
                        Timber.d("notifyCharacteristic ${gattCharacteristic.uuid}")
                        characteristicMap[requiredMainServiceInfo.serviceUUID to uuid] =
                            gattCharacteristic
                        true
                    }

                val enableIndicationResult =
                    requiredMainServiceInfo.indicateCharacteristicInfoList.all { (uuid, _) ->
                        val gattCharacteristic = getCharacteristic(uuid) ?: return@run false
                        gatt.setCharacteristicNotification(gattCharacteristic, true)
                        Timber.d("indicateCharacteristic ${gattCharacteristic.uuid}")
                        val descriptors = gattCharacteristic.descriptors
                        descriptors.forEach { desc ->
                            if (desc.uuid == clientCharacteristicConfigUuid) {
                                writeDescriptor(
                                    desc,
                                    BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                                ).enqueue()
                            }
                        }
                        characteristicMap[requiredMainServiceInfo.serviceUUID to uuid] =
                            gattCharacteristic
                        true
                    }

                // All four lists must be fully present. Empty lists pass, so a service with no
                // listed characteristics passes as long as the service itself exists.
                writeResult && readResult && enableNotificationResult && enableIndicationResult
            } ?: false
        } ?: true) || (requiredSubServiceInfoList?.all { requiredSubServiceInfo ->
            val gattService = gatt.getService(requiredSubServiceInfo.serviceUUID)

            // If the main part failed partway, its partial entries stay in the map alongside
            // these. initialize still subscribes any main notify or indicate characteristic that
            // was cached.
            gattService?.run {
                val writeResult =
                    requiredSubServiceInfo.writeCharacteristicUuidList.all { uuid ->
                        val gattCharacteristic = getCharacteristic(uuid) ?: return@run false
                        characteristicMap[requiredSubServiceInfo.serviceUUID to uuid] =
                            gattCharacteristic
                        true
                    }

                val readResult =
                    requiredSubServiceInfo.readCharacteristicUuidList.all { uuid ->
                        val gattCharacteristic = getCharacteristic(uuid) ?: return@run false
                        characteristicMap[requiredSubServiceInfo.serviceUUID to uuid] =
                            gattCharacteristic
                        true
                    }

                val enableNotificationResult =
                    requiredSubServiceInfo.notifyCharacteristicInfoList.all { (uuid, _) ->
                        val gattCharacteristic = getCharacteristic(uuid) ?: return@run false
                        gatt.setCharacteristicNotification(gattCharacteristic, true)
                        characteristicMap[requiredSubServiceInfo.serviceUUID to uuid] =
                            gattCharacteristic
                        true
                    }

                val enableIndicationResult =
                    requiredSubServiceInfo.indicateCharacteristicInfoList.all { (uuid, _) ->
                        val gattCharacteristic = getCharacteristic(uuid) ?: return@run false
                        gatt.setCharacteristicNotification(gattCharacteristic, true)
                        val descriptors = gattCharacteristic.descriptors
                        descriptors.forEach { desc ->
                            if (desc.uuid == clientCharacteristicConfigUuid) {
                                writeDescriptor(
                                    desc,
                                    BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                                ).enqueue()
                            }
                        }
                        characteristicMap[requiredSubServiceInfo.serviceUUID to uuid] =
                            gattCharacteristic
                        true
                    }

                writeResult && readResult && enableNotificationResult && enableIndicationResult
            } ?: false
        } ?: true)
    }

    final override fun onServicesInvalidated() {
        // After this every characteristicMap lookup in the write helpers yields null until the
        // service checks fill the map again.
        characteristicMap.clear()
    }

    /**
     * Returning true makes the library clear the device's GATT service cache on disconnect, so the
     * next connection discovers services anew and the checks refill characteristicMap.
     */
    final override fun shouldClearCacheWhenDisconnected(): Boolean {
        return true
    }

    fun isRealBonded(): Boolean {
        // Compares addresses against the adapter's bonded set, so the result does not depend on
        // which BluetoothDevice instance regDevice is.
        return bluetoothAdapter.bondedDevices.any { it.address == regDevice.address }
    }

    /**
     * Every library log message also goes to Timber at debug level. The priority is passed only to
     * super.
     */
    override fun log(priority: Int, message: String) {
        super.log(priority, message)
        Timber.d("BLE Log $message")
    }

    /**
     * The key is the (service UUID, characteristic UUID) pair cached by the service checks, and a
     * missing key passes null to writeCharacteristic. WRITE_TYPE_NO_RESPONSE asks the device for
     * no acknowledgement.
     */
    internal suspend fun fastWrite(
        characteristicUUID: Pair<UUID, UUID>,
        data: ByteArray,
        timeoutMills: Long = 5000
    ): Result<Data> = runCatching {
        withTimeout(timeoutMills) {
            writeCharacteristic(
                characteristicMap[characteristicUUID],
                data,
                BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            ).suspend()
        }
    }

    /**
     * Same as fastWrite, but with WRITE_TYPE_DEFAULT, so the device's write response is awaited
     * before suspend returns.
     */
    internal suspend fun write(
        writeUUIDInfo: Pair<UUID, UUID>,
        data: ByteArray,
        timeoutMills: Long = 5000
    ): Result<Data> = runCatching {
        withTimeout(timeoutMills) {
            writeCharacteristic(
                characteristicMap[writeUUIDInfo],
                data,
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            ).suspend()
        }
    }

    /**
     * waitForIndication is set up before its trigger write runs, so an indication that arrives
     * right after the write is not missed. The timeout covers both the write and the wait, and the
     * indication's value is discarded.
     */
    internal suspend fun writeAndIndicate(
        writeUUIDInfo: Pair<UUID, UUID>,
        indicateUUIDInfo: Pair<UUID, UUID>,
        data: ByteArray,
        timeoutMills: Long = 5000
    ): Result<Unit> = runCatching {
        withTimeout(timeoutMills) {
            waitForIndication(characteristicMap[indicateUUIDInfo])
                .trigger(
                    writeCharacteristic(
                        characteristicMap[writeUUIDInfo],
                        data,
                        BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                    )
                )
                .suspend()
        }
    }

    /**
     * The read is enqueued only after the write completes. A single timeout spans both, so with
     * the 5000 ms default, a write that takes 4000 ms leaves 1000 ms for the read.
     */
    internal suspend fun writeAndRead(
        writeUUIDInfo: Pair<UUID, UUID>,
        readUUIDInfo: Pair<UUID, UUID>,
        data: ByteArray,
        timeoutMills: Long = 5000
    ): Result<Unit> = runCatching {
        // As in the other helpers, a timeout throws inside withTimeout and ends as a failed
        // Result. The read value is discarded.
        withTimeout(timeoutMills) {
            writeCharacteristic(
                characteristicMap[writeUUIDInfo],
                data,
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            ).suspend()
            readCharacteristic(characteristicMap[readUUIDInfo]).suspend()
        }
    }

    /**
     * The same phy value is requested for transmit and receive, with PHY_OPTION_NO_PREFERRED for
     * coding.
     */
    suspend fun requestPreferredPhy(phy: Int): Result<Unit> = runCatching {
        withTimeout(5000) {
            setPreferredPhy(phy, phy, PhyRequest.PHY_OPTION_NO_PREFERRED).suspend()
        }
    }

    /**
     * On success the negotiated value is readable through userMtu. A rejection, or no answer
     * within 5000 ms, comes back as a failed Result.
     */
    suspend fun requestUserMtu(mtu: Int): Result<Unit> = runCatching {
        withTimeout(5000) {
            requestMtu(mtu).suspend()
        }
    }
}
