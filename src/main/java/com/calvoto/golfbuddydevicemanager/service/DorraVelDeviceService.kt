/*
 * Manages golf-device Bluetooth connections for the app as a bound, sticky lifecycle service.
 * Clients register or unregister devices through ServiceBinder, which emits a new set on
 * registeredDeviceSetFlow. A collector started by startRegisteredDeviceJob passes each device to
 * initRegisterDevice, which either connects it or starts a BLE scan for Voice XL speakers.
 * SpeakerScanCallback then maps each speaker's A2DP address to its device, and a2dpReceiver
 * connects or disconnects that device when the A2DP link changes. getManagedDevice keeps one
 * instance per address in deviceConnectionStatusMap and mirrors each instance's status there for
 * Compose. A Bluetooth-state receiver restarts the collector when the adapter turns on and tears
 * everything down when it turns off.
 */
package com.calvoto.golfbuddydevicemanager.service

import android.annotation.SuppressLint
import android.app.Notification
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope

import app.devices.flows.LibrarySettingsObserver
import app.devices.flows.VoiceNotificationObserver
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import com.calvoto.golfbuddydevicemanager.service.device.L20Device
import com.calvoto.golfbuddydevicemanager.service.device.V10Device
import com.calvoto.golfbuddydevicemanager.service.device.VoiceDevice
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice
import com.calvoto.golfbuddydevicemanager.service.device.VtxDevice
import com.calvoto.golfbuddydevicemanager.service.device.W10Device
import com.calvoto.golfbuddydevicemanager.service.device.W11Device
import com.calvoto.golfbuddydevicemanager.service.device.W12Device
import com.calvoto.golfbuddydevicemanager.service.device.WtxDevice
import com.calvoto.golfbuddydevicemanager.service.device.base.ConnectionStatus
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import com.calvoto.golfbuddydevicemanager.support.Common
import com.calvoto.golfbuddydevicemanager.support.GolfPlayer
import com.calvoto.golfbuddydevicemanager.support.datastore.DeviceType

import java.nio.ByteBuffer

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

import timber.log.Timber

@SuppressLint("MissingPermission")
class DorraVelDeviceService: LifecycleService(), BluetoothProfile.ServiceListener {

    companion object {
        const val NOTIFICATION_ID = 3080
    }

    /**
     * The A2DP proxy, set only by onServiceConnected for the A2DP profile. It stays null until the
     * proxy connects after onCreate, so isVoiceXLConnected returns false and SpeakerScanCallback
     * finds no connected speaker until then.
     */
    internal var bluetoothProfile: BluetoothProfile? = null

    /**
     * The registered-set collector. startRegisteredDeviceJob cancels the previous job before
     * replacing it, so only one collector initializes devices at a time.
     */
    private var registeredDeviceJob: Job? = null
    /**
     * The single running speaker scan. scanSpeakerDevice launches a new scan only when this is
     * null or no longer active, and cancelJobsAndDisconnect stops it.
     */
    private var scanSpeakerJob: Job? = null
    /**
     * One Intent instance is used both to bind LocationService in onCreate and to stop it in
     * onDestroy.
     */
    private val locationServiceIntent by lazy { Intent(this, LocationService::class.java) }
    internal val bluetoothAdapter: BluetoothAdapter by lazy {
        (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    }
    internal val bleScanner: BluetoothLeScanner by lazy { bluetoothAdapter.bluetoothLeScanner }
    /**
     * Low-latency mode is used by the speaker scan in scanSpeakerDevice.
     */
    internal val fastScanSettings: ScanSettings by lazy {
        ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
    }
    internal val normalScanSettings: ScanSettings by lazy {
        ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build()
    }

    /**
     * getBondedDevices clears and refills this list on every call and returns this same instance,
     * so Compose readers holding it see the refreshed contents.
     */
    internal val bondedDeviceList = mutableStateListOf<GBDevice>()
    /**
     * Holds every device in the last set collected from registeredDeviceSetFlow, not only
     * speakers. registerDevice and unregisterDevice build the next set from the last emitted set,
     * and from this one only before any set is emitted.
     */
    internal var speakerDevices: Set<GBDevice> = emptySet()
    /**
     * With replay = 1 and DROP_OLDEST, tryEmit never suspends and only the latest set is kept. A
     * collector restarted after Bluetooth turns on receives that set at once. The binder builds
     * each next set from replayCache, for example {A} plus registerDevice(B) gives {A, B}, then
     * unregisterDevice(A) gives {B}.
     */
    internal val registeredDeviceSetFlow = MutableSharedFlow<Set<GBDevice>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Holds every instance created by getManagedDevice, keyed by instance. Lookups by address scan
     * the whole map. Each value is a Compose state kept equal to the device's latest connection
     * status.
     */
    internal val deviceConnectionStatusMap = mutableStateMapOf<GBDevice, MutableState<ConnectionStatus>>()
    /**
     * Maps an A2DP address, written as upper-case colon-separated hex, to the device whose BLE
     * advertisement carried it. SpeakerScanCallback fills it and a2dpReceiver reads it.
     */
    internal val a2dpAddressDeviceMap = mutableStateMapOf<String, GBDevice>()
    /**
     * The devices the running speaker scan is looking for. SpeakerScanCallback reads this live
     * set, so a device added while a scan runs is still matched by that scan.
     */
    internal val scanSpeakerSet = mutableSetOf<GBDevice>()
    /**
     * There is one filter per name in Common.voiceXlDeviceNames. A scan result is reported when it
     * matches any filter in the list.
     */
    internal val voiceXlScanFilters = Common.voiceXlDeviceNames.map {
        ScanFilter.Builder().setDeviceName(it).build()
    }
    /**
     * Set and cleared by locationServiceConnection. While it is null, startLocationUpdates and
     * stopLocationUpdates do nothing.
     */
    private var locationServiceBinder: LocationService.ServiceBinder? = null
    private val locationServiceConnection: ServiceConnection = object: ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, servicebinder: IBinder?) {
            // The cast requires LocationService to return its ServiceBinder from onBind.
            locationServiceBinder = servicebinder as LocationService.ServiceBinder
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            locationServiceBinder = null
        }
    }

    /**
     * A2DP Profile 의 연결 상태 변화를 확인합니다.
     */
    private val a2dpReceiver = object: BroadcastReceiver() {
        // Connects a device when its A2DP address reaches STATE_CONNECTED and disconnects it on
        // STATE_DISCONNECTED. It ignores the intermediate states and any address that
        // SpeakerScanCallback has not recorded.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action == BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED) {
                // On API 33 and above the typed getParcelableExtra overload is used, and the older
                // untyped call is kept below that level.
                val targetDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
                } else {
                    intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                }
                if (targetDevice != null) {
                    // A missing state extra defaults to DISCONNECTED, so such a broadcast takes
                    // the disconnect branch.
                    val connectionState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)
                    val connectedDevice = a2dpAddressDeviceMap[targetDevice.address]
                    when (connectionState) {
                        BluetoothProfile.STATE_CONNECTED -> connectedDevice?.connect()
                        BluetoothProfile.STATE_DISCONNECTED -> {
                            connectedDevice?.disconnect()
                            // Playback stops only when no A2DP device whose name starts with the
                            // Voice XL prefix is still connected. This check runs even when the
                            // disconnected address belongs to no managed device.
                            if (!isVoiceXLConnected()) {
                                GolfPlayer.stop()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Bluetooth Adapter 의 상태가 변경되면 등록 기기 연결을 시작/해제합니다.
     * - 상태가 ON -> OFF 면 모든 기기 연결 해제
     * - 상태가 OFF -> ON 면 등록 기기 Job 시작
     */
    private val bluetoothStateReceiver = object: BroadcastReceiver() {
        // STATE_ON restarts the collector, which gets the replayed set and re-initializes each
        // device. STATE_OFF cancels both jobs and disconnects all managed devices. Turning states
        // and the -1 default match neither branch.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                when(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                    BluetoothAdapter.STATE_ON -> startRegisteredDeviceJob()
                    BluetoothAdapter.STATE_OFF -> cancelJobsAndDisconnect()
                }
            }
        }
    }

    /**
     * @return
     * - true: Voice XL 이 연결되어 있음
     * - false: Voice XL 이 연결되어 있지 않음
     */
    internal fun isVoiceXLConnected() =
        bluetoothProfile?.connectedDevices?.any {
            // Matches connected A2DP devices by name prefix only. It gives false while
            // bluetoothProfile is null.
            it.name.startsWith("Voice XL(")
        } ?: false

    /**
     * 등록된 기기 목록을 받아 각 기기의 연결을 준비합니다.
     */
    private fun startRegisteredDeviceJob() {
        registeredDeviceJob?.cancel()
        // Collecting a SharedFlow never completes, so this job runs until it is cancelled here, in
        // cancelJobsAndDisconnect, or on the next restart.
        registeredDeviceJob = CoroutineScope(Dispatchers.IO).launch {
            registeredDeviceSetFlow.collect { registeredDevices ->
                speakerDevices = registeredDevices
                // Every device in each emitted set is passed on, including devices that earlier
                // sets already held. initRegisterDevice skips those already GattReady, and the
                // returned Deferred is not awaited here.
                registeredDevices.forEach { initRegisterDevice(it) }
            }
        }
    }

    /**
     * 아직 GATT 준비가 되지 않은 기기의 연결을 시작합니다.
     * - Voice XL 은 스피커 스캔으로 A2DP 주소를 찾습니다.
     */
    internal suspend fun initRegisterDevice(device: GBDevice): Deferred<*>? {
        // Returns null without trying when the adapter is off. bluetoothStateReceiver restarts the
        // collector on STATE_ON, so these devices are tried again then.
        if (!bluetoothAdapter.isEnabled) {
            return null
        }
        Timber.d("device $device")
        // Reads the first value of the device's status flow. Only a device not yet GattReady gets
        // a connection attempt, and the caller receives the Deferred of that attempt.
        if (device.connectionStatusFlow.firstOrNull() !is ConnectionStatus.GattReady) {
            // A Voice XL device is not connected directly. It is added to the speaker scan, and
            // the A2DP broadcast or the scan callback connects it later.
            return if (device is VoiceXLDevice) {
                CoroutineScope(Dispatchers.IO).async { scanSpeakerDevice(device) }
            } else {
                // The connect runs in a new IO scope, outside lifecycleScope.
                CoroutineScope(Dispatchers.IO).async { device.connect() }
            }
        }
        return null
    }

    /**
     * 스피커 기기를 스캔 대상에 추가하고, 스캔 중이 아니면 스캔을 시작합니다.
     */
    @Synchronized
    internal fun scanSpeakerDevice(device: GBDevice) {
        Timber.d("scanSpeakerDevice")
        scanSpeakerSet.add(device)
        if (scanSpeakerJob?.isActive != true) {
            // The scan runs in lifecycleScope and ends when that scope or scanSpeakerJob is
            // cancelled.
            scanSpeakerJob = lifecycleScope.launch {
                // This flag is shared with the callback, which sets it to true when a target's
                // A2DP address is already connected.
                val speakerConnected = Ref.BooleanRef()
                val callback = SpeakerScanCallback(this@DorraVelDeviceService, speakerConnected)
                try {
                    bleScanner.startScan(voiceXlScanFilters, fastScanSettings, callback)
                    // The coroutine stays suspended while the scan runs. The finally block stops
                    // the scan with the same callback instance once the job is cancelled.
                    awaitCancellation()
                } finally {
                    bleScanner.stopScan(callback)
                }
            }
        }
    }

    /**
     * 관리 중인 기기가 있으면 반환하고, 없으면 기기 이름에 맞는 새 인스턴스를 생성합니다.
     * - [deviceConnectionStatusMap]
     */
    fun getManagedDevice(device: BluetoothDevice): GBDevice? {
        // Matches by address, so a device already managed under an address is returned instead of
        // being created again.
        val registeredDevice = deviceConnectionStatusMap.firstNotNullOfOrNull { (managedDevice, _) ->
            Timber.d("getManagedDevice A")
            if (managedDevice.info.address == device.address) managedDevice else null
        }
        if (registeredDevice != null) {
            Timber.d("getManagedDevice B")
            return registeredDevice
        }

        Timber.d("getManagedDevice C")
        // The device is chosen by its exact advertised name. The first list that holds the name
        // wins, and an unknown or null name gives null with nothing registered.
        return when(device.name) {
            in Common.voiceXlRcDeviceNames -> {
                val voiceXlRcDevice = VoiceXLRCDevice(
                    context = this@DorraVelDeviceService,
                    device = device,
                    coroutineScope = lifecycleScope
                )
                voiceXlRcDevice.apply {
                    // The notification observer and the status collector both run for the life of
                    // lifecycleScope.
                    this@DorraVelDeviceService.lifecycleScope.launch { VoiceNotificationObserver(this@apply, this@DorraVelDeviceService).observe() }
                    this@DorraVelDeviceService.lifecycleScope.launch {
                        // Every transition to GattReady adds this RC device to the speaker scan.
                        // Because scanSpeakerDevice is idempotent while a scan is active, repeated
                        // GattReady values are harmless.
                        connectionStatusFlow.collect { status ->
                            if (status is ConnectionStatus.GattReady) {
                                scanSpeakerDevice(this@apply)
                            }
                        }
                    }
                }
            }

            in Common.voiceXlDeviceNames -> {
                VoiceXLDevice(
                    context = this@DorraVelDeviceService,
                    device = device,
                    coroutineScope = lifecycleScope
                )
            }

            in Common.l20DeviceNames -> {
                L20Device(
                    context = this@DorraVelDeviceService,
                    device = device,
                    coroutineScope = lifecycleScope
                )
            }

            in Common.voiceDeviceNames -> VoiceDevice(
                context = this@DorraVelDeviceService,
                device = device,
                coroutineScope = lifecycleScope
            )

            in Common.vtxDeviceNames -> VtxDevice(
                context = this@DorraVelDeviceService,
                device = device,
                coroutineScope = lifecycleScope
            )

            in Common.wtxDeviceNames -> WtxDevice(
                context = this@DorraVelDeviceService,
                device = device,
                coroutineScope = lifecycleScope
            )

            in Common.v10DeviceNames -> V10Device(
                context = this@DorraVelDeviceService,
                device = device,
                coroutineScope = lifecycleScope
            )

            in Common.w10DeviceNames -> W10Device(
                context = this@DorraVelDeviceService,
                device = device,
                coroutineScope = lifecycleScope
            )

            in Common.w11DeviceNames -> W11Device(
                context = this@DorraVelDeviceService,
                device = device,
                coroutineScope = lifecycleScope
            )

            in Common.w12DeviceNames -> W12Device(
                context = this@DorraVelDeviceService,
                device = device,
                coroutineScope = lifecycleScope
            )

            else -> null
        }?.also { newDevice ->
            lifecycleScope.launch {
                // The entry appears only after this coroutine reads the first status. Until then
                // an address lookup cannot find the new instance, and the collector below cannot
                // update an entry that does not exist yet, because of ?.value.
                deviceConnectionStatusMap[newDevice] =
                    mutableStateOf<ConnectionStatus>(newDevice.connectionStatusFlow.first())
            }
            // Mirrors every later status of the device into its map entry until lifecycleScope
            // ends.
            lifecycleScope.launch {
                newDevice.connectionStatusFlow.collect { status ->
                    deviceConnectionStatusMap[newDevice]?.value = status
                }
            }
        }
    }

    /**
     * 관리 중인 기기가 있으면 반환하고, 없으면 [DeviceType] 에 맞는 새 인스턴스를 생성합니다.
     */
    internal fun getManagedDevice(type: DeviceType, device: BluetoothDevice): GBDevice {
        // Uses the same address cache as the name-based overload. The caller's DeviceType picks
        // the class, so the result is never null and can be a GbWatchDevice, which the name-based
        // overload never creates.
        val registeredDevice = deviceConnectionStatusMap.firstNotNullOfOrNull { (managedDevice, _) ->
            Timber.d("getManagedDevice A")
            if (managedDevice.info.address == device.address) managedDevice else null
        }
        if (registeredDevice != null) {
            Timber.d("getManagedDevice B")
            return registeredDevice
        }

        Timber.d("getManagedDevice C")
        // The when is exhaustive over DeviceType, so adding a DeviceType value requires a new
        // branch here.
        return when(type) {
            DeviceType.AIM_L20_DEVICE -> L20Device(
                context = this@DorraVelDeviceService,
                device = device,
                coroutineScope = lifecycleScope
            )

            DeviceType.VOICE_XL_DEVICE -> VoiceXLDevice(
                context = this@DorraVelDeviceService,
                device = device,
                coroutineScope = lifecycleScope
            )

            DeviceType.VOICE_XL_RC_DEVICE -> {
                val voiceXlRcDevice = VoiceXLRCDevice(
                    context = this@DorraVelDeviceService,
                    device = device,
                    coroutineScope = lifecycleScope
                )
                voiceXlRcDevice.apply {
                    this@DorraVelDeviceService.lifecycleScope.launch { VoiceNotificationObserver(this@apply, this@DorraVelDeviceService).observe() }
                    this@DorraVelDeviceService.lifecycleScope.launch {
                        connectionStatusFlow.collect { status ->
                            if (status is ConnectionStatus.GattReady) {
                                scanSpeakerDevice(this@apply)
                            }
                        }
                    }
                }
            }

            DeviceType.GB_WATCH_DEVICE -> GbWatchDevice(
                context = this@DorraVelDeviceService,
                device = device,
                coroutineScope = lifecycleScope
            )

            DeviceType.VOICE_DEVICE -> VoiceDevice(
                context = this@DorraVelDeviceService,
                device = device,
                coroutineScope = lifecycleScope
            )

            DeviceType.VTX_DEVICE -> VtxDevice(
                context = this@DorraVelDeviceService,
                device = device,
                coroutineScope = lifecycleScope
            )

            DeviceType.WTX_DEVICE -> WtxDevice(
                context = this@DorraVelDeviceService,
                device = device,
                coroutineScope = lifecycleScope
            )

            DeviceType.V10_DEVICE -> V10Device(
                context = this@DorraVelDeviceService,
                device = device,
                coroutineScope = lifecycleScope
            )

            DeviceType.W10_DEVICE -> W10Device(
                context = this@DorraVelDeviceService,
                device = device,
                coroutineScope = lifecycleScope
            )

            DeviceType.W11_DEVICE -> W11Device(
                context = this@DorraVelDeviceService,
                device = device,
                coroutineScope = lifecycleScope
            )

            DeviceType.W12_DEVICE -> W12Device(
                context = this@DorraVelDeviceService,
                device = device,
                coroutineScope = lifecycleScope
            )
        }.also { newDevice ->
            lifecycleScope.launch {
                deviceConnectionStatusMap[newDevice] =
                    mutableStateOf<ConnectionStatus>(newDevice.connectionStatusFlow.first())
            }
            lifecycleScope.launch {
                newDevice.connectionStatusFlow.collect { status ->
                    deviceConnectionStatusMap[newDevice]?.value = status
                }
            }
        }
    }

    /**
     * 등록정보 변경 감지용 Job 과 Speaker 스캔용 Job 을 취소하고, 등록된 모든 기기를 연결 해제합니다.
     */
    fun cancelJobsAndDisconnect() {
        // Each job is cancelled only when it exists and is not already cancelled. The references
        // are kept, and because a cancelled job is no longer active, scanSpeakerDevice can start a
        // fresh scan later.
        if (scanSpeakerJob?.isCancelled == false) {
            scanSpeakerJob?.cancel()
        }
        if (registeredDeviceJob?.isCancelled == false) {
            registeredDeviceJob?.cancel()
        }

        // Disconnects every instance in deviceConnectionStatusMap, including bonded devices that
        // were never registered.
        deviceConnectionStatusMap.forEach { (device, _) ->
            device.disconnect()
        }
    }

    override fun onCreate() {
        super.onCreate()
        GolfPlayer.init(this, 0.7f)

        // The proxy arrives asynchronously in onServiceConnected. Until then bluetoothProfile is
        // null.
        bluetoothAdapter.getProfileProxy(this, this, BluetoothProfile.A2DP)
        // BIND_AUTO_CREATE creates LocationService if it is not already running.
        bindService(locationServiceIntent, locationServiceConnection, BIND_AUTO_CREATE)

        // If the adapter is off at this point, initRegisterDevice returns null for each device
        // until STATE_ON restarts the collector.
        startRegisteredDeviceJob()
        lifecycleScope.launch { LibrarySettingsObserver(this@DorraVelDeviceService).observe() }

        // Both receivers are registered last, after GolfPlayer, the proxy request and the
        // collector have been set up.
        registerReceiver(a2dpReceiver, IntentFilter(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED))
        registerReceiver(bluetoothStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    override fun onDestroy() {
        Timber.d("&&&&&&& onDestroy")
        super.onDestroy()

        // Managed devices are disconnected first and disposed afterwards.
        cancelJobsAndDisconnect()
        deviceConnectionStatusMap.forEach { (device, _) ->
            device.dispose()
        }
        // The proxy is closed only if onServiceConnected ever delivered one.
        bluetoothProfile?.let { bluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, it) }
        // Each teardown step has its own try, so a failure such as a receiver that was never
        // registered does not skip the later steps.
        try { unregisterReceiver(a2dpReceiver) } catch (_: Exception) {}
        try { unregisterReceiver(bluetoothStateReceiver) } catch (_: Exception) {}
        try { unbindService(locationServiceConnection) } catch (_: Exception) {}
        try { stopService(locationServiceIntent) } catch (_: Exception) {}
    }

    /**
     * Every bind gets the same ServiceBinder. The result of super.onBind is not used.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return serviceBinder
    }

    /**
     * @see BluetoothProfile.ServiceListener.onServiceConnected
     */
    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
        if (profile == BluetoothProfile.A2DP) {
            bluetoothProfile = proxy
        }
    }

    /**
     * @see BluetoothProfile.ServiceListener.onServiceDisconnected
     */
    override fun onServiceDisconnected(profile: Int) {}

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // START_STICKY makes the system recreate the service after it is killed, calling this
        // again with a null intent.
        return START_STICKY
    }

    private val serviceBinder = ServiceBinder()
    inner class ServiceBinder: Binder() {
        // The replay cache gives a new subscriber the latest registered set straight away.
        fun getRegisteredDeviceSetFlow(): Flow<Set<GBDevice>> = registeredDeviceSetFlow
        fun registerDevice(device: GBDevice) {
            CoroutineScope(Dispatchers.IO).launch {
                // The next set is the last emitted set plus this device. Adding a device already
                // in the set changes nothing.
                RegisterDeviceCoroutine(device)
                // Locking the flow object makes the read of replayCache and the emit one step.
                // Concurrent register and unregister calls therefore cannot build their sets from
                // the same stale base and lose each other's change.
                synchronized(registeredDeviceSetFlow) {
                    registeredDeviceSetFlow.tryEmit((registeredDeviceSetFlow.replayCache.lastOrNull() ?: speakerDevices) + device)
                }
            }
        }
        fun unregisterDevice(device: GBDevice) {
            CoroutineScope(Dispatchers.IO).launch {
                RemoveDeviceCoroutine(device)
                synchronized(registeredDeviceSetFlow) {
                    // Removal uses GBDevice equality. For example, with {A, B} and
                    // unregisterDevice(A), the set {B} is emitted.
                    registeredDeviceSetFlow.tryEmit((registeredDeviceSetFlow.replayCache.lastOrNull() ?: speakerDevices) - device)
                }
            }
            // dispose runs at once on the caller's thread, before the launched removal and emit
            // have run.
            device.dispose()
        }
        // Returns the live map, so callers observe status changes without polling.
        fun getDeviceConnectionStatusMap(): SnapshotStateMap<GBDevice, MutableState<ConnectionStatus>> =
            deviceConnectionStatusMap

        /**
         * 스캔 결과가 [GbWatchDevice] 의 광고라면 새 [GbWatchDevice] 를 생성합니다.
         * - 아니라면 [getManagedDevice] 로 관리 기기를 반환합니다.
         */
        fun createManagedDevice(result: ScanResult): GBDevice? {
            // GB Watch 제조사 데이터: 앞 2바이트가 버전 값입니다.
            val newGbWatchDevice = result.scanRecord?.getManufacturerSpecificData(57034)?.let { payload ->
                if (payload.size < 2) return@let null
                // ByteBuffer reads big-endian by default, so the version is the first two payload
                // bytes taken as a signed short. A payload shorter than two bytes gives null
                // before this point.
                val data = ByteBuffer.wrap(payload)
                val version = data.getShort()
                // Only a payload carrying this version becomes a GbWatchDevice. That instance is
                // new on every call and is not added to deviceConnectionStatusMap, so it gets no
                // status mirroring.
                if (version == 2561.toShort()) {
                    GbWatchDevice(this@DorraVelDeviceService, result.device, this@DorraVelDeviceService.lifecycleScope)
                } else {
                    null
                }
            }
            // A result with no such manufacturer data, a short payload or another version falls
            // back to the name-based lookup, which can return null.
            return newGbWatchDevice ?: getManagedDevice(result.device)
        }

        /**
         * [GolfPlayer.playClapping], [GolfPlayer.playCheering]
         */
        fun playCheering(volume: Float, cheerSound: VoiceXLDevice.CheerSound) {
            // Sounds play only while a Voice XL A2DP device is connected. Other CheerSound values
            // do nothing.
            if (isVoiceXLConnected()) {
                when(cheerSound) {
                    VoiceXLDevice.CheerSound.Clapping -> GolfPlayer.playClapping(volume)
                    VoiceXLDevice.CheerSound.Cheering -> GolfPlayer.playCheering(volume)
                    else -> {}
                }
            }
        }

        /**
         * [GolfPlayer.playDistanceVoice]
         */
        fun playDistanceVoice(
            volume: Float,
            voiceType: VoiceXLDevice.VoiceType,
            voiceGuideType: VoiceXLDevice.VoiceGuideType,
            greenType: GolfPlayer.GreenType,
            unit: GolfPlayer.Unit,
            center: Int,
            front: Int?,
            back: Int?
        ) {
            // Uses the same Voice XL connection gate as playCheering. If no speaker is connected
            // the call does nothing.
            if (isVoiceXLConnected()) {
                GolfPlayer.playDistanceVoice(
                    volume = volume,
                    voiceType = voiceType,
                    voiceGuideType = voiceGuideType,
                    greenType = greenType,
                    unit = unit,
                    center = center,
                    front = front,
                    back = back
                )
            }
        }

        /**
         * 모든 등록된 기기를 연결 해제합니다.
         */
        fun disconnectAllDevices() {
            // Unlike cancelJobsAndDisconnect, this leaves the collector and scan jobs running.
            deviceConnectionStatusMap.forEach { (device, _) ->
                device.disconnect()
            }
        }

        /**
         * 포어그라운드 서비스를 시작합니다.
         */
        fun startForeground(notification: Notification) {
            // Foreground start is launched asynchronously, so this call returns before it has
            // finished.
            lifecycleScope.launch {
                StartForegroundCoroutine(notification)
            }
        }

        /**
         * 포어그라운드 서비스를 종료합니다.
         */
        fun stopForeground() {
            // STOP_FOREGROUND_REMOVE also removes the notification.
            this@DorraVelDeviceService.stopForeground(STOP_FOREGROUND_REMOVE)
        }

        /**
         * 페어링 되어있는 기기 리스트를 반환합니다.
         */
        fun getBondedDevices(): SnapshotStateList<GBDevice> {
            // As a side effect, every bonded device with a known name becomes a cached managed
            // device. Bonded devices with unknown names are left out of the list.
            this@DorraVelDeviceService.bondedDeviceList.clear()

            bluetoothAdapter.bondedDevices.forEach { bondedDevice ->
                getManagedDevice(bondedDevice)?.let { gbDevice ->
                    bondedDeviceList.add(gbDevice)
                }
            }

            return bondedDeviceList
        }

        /**
         * 관리되는 기기가 아닌 순수한 페어링이 되어있는 기기의 리스트를 반환합니다.
         */
        fun getBondedRawDevices(): Set<BluetoothDevice> = bluetoothAdapter.bondedDevices

        /**
         * GPS 트래킹을 시작합니다.
         */
        fun startLocationUpdates(notification: Notification) {
            // Does nothing when LocationService is not bound.
            locationServiceBinder?.startLocationUpdates(notification)
        }

        /**
         * GPS 트래킹을 종료합니다.
         */
        fun stopLocationUpdates() {
            locationServiceBinder?.stopLocationUpdates()
        }
    }

    init {
        // Voice XL RC 용 스캔 필터는 만들기만 하고 사용하지 않습니다.
        Common.voiceXlRcDeviceNames.map { ScanFilter.Builder().setDeviceName(it).build() }
    }
}
