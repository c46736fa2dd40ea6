/*
 * Binds the golf-device service and keeps its binder in one shared field that every device,
 * registry and sound call goes through. The connection callbacks and stopBleService are the only
 * writers of that field and of the service status flow, so a caller should wait for Ready before
 * relying on the binder. Until then, the binder-backed getters return null or empty and the device
 * and sound calls do nothing. Scans are steered by the isScanning flag, which stopScan clears.
 */
package com.calvoto.golfbuddydevicemanager

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.core.content.ContextCompat
import app.bluetooth.BluetoothLazyProvider
import app.coroutines.WatchConnectionState
import com.calvoto.golfbuddydevicemanager.service.DorraVelDeviceService
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import com.calvoto.golfbuddydevicemanager.service.device.base.ConnectionStatus
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import com.calvoto.golfbuddydevicemanager.support.Common
import com.calvoto.golfbuddydevicemanager.support.GolfPlayer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The app's entry to the golf devices: starts and binds [DorraVelDeviceService], scans for devices,
 * registers and unregisters them, and plays the speaker's sounds. [init] takes the application
 * context once, before anything else here is used.
 */
object GBDeviceManager {
    enum class ScanType { L20_DEVICE, WEARABLE_DEVICE, VOICE_XL_DEVICE, VOICE_XL_RC_DEVICE, GB_WATCH_DEVICE }

    enum class BluetoothStatus { BLUETOOTH_ON, BLUETOOTH_OFF, NOT_SUPPORTED }

    /**
     * The values that the flow of startScan carries; DeviceFound pairs the raw scan result with
     * the device made from it.
     */
    sealed class BTScanStatus {
        data object ScanStarted : BTScanStatus()
        data object ScanStopped : BTScanStatus()
        data object BTOff : BTScanStatus()
        data object NotSupported : BTScanStatus()
        data class ScanFailed(val errorCode: Int) : BTScanStatus()
        data class DeviceFound(val result: ScanResult, val device: GBDevice) : BTScanStatus()
    }

    /**
     * Stop is the start value and is set again on disconnect or stopBleService. Ready is set only
     * once the binder arrives, and MissingPermission only when startBleService finds a permission
     * lacking.
     */
    sealed class ServiceStatus {
        data object Ready : ServiceStatus()
        data object Stop : ServiceStatus()
        data object MissingPermission : ServiceStatus()
    }

    /**
     * Holds the application context, so no activity is kept alive. Reading it before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    // Looked up on each use, so they follow the current context and adapter.
    val bluetoothAdapter: BluetoothAdapter get() = BluetoothLazyProvider.bluetoothAdapter() as BluetoothAdapter
    private val serviceIntent: Intent get() = BluetoothLazyProvider.serviceIntent() as Intent
    val scanSettings: ScanSettings get() = BluetoothLazyProvider.scanSettings() as ScanSettings
    /**
     * Throws NullPointerException when the provider has no scanner, such as when Bluetooth is off.
     */
    val bleScanner: BluetoothLeScanner get() = BleScannerProvider.instance()!!

    /**
     * One filter per name, each matching the exact advertised name; a scan with several filters
     * passes results that match any one of them.
     */
    private fun nameFilters(names: List<String>) = names.map { ScanFilter.Builder().setDeviceName(it).build() }
    val l20ScanFilters = nameFilters(Common.l20DeviceNames)
    val wearableScanFilters = nameFilters(Common.wearableDeviceNames)
    val voiceXlScanFilters = nameFilters(Common.voiceXlDeviceNames)
    val voiceXlRcScanFilters = nameFilters(Common.voiceXlRcDeviceNames)
    /** The GB Watch advertises manufacturer data 0xDECA whose first byte is 0x0A. */
    val GBWatchScanFilters = listOf(
        ScanFilter.Builder().setManufacturerData(0xDECA, byteArrayOf(0x0A), byteArrayOf(0xFF.toByte())).build()
    )

    /**
     * Volatile so that the false written by stopScan on one thread is seen by code reading the
     * flag on another.
     */
    @Volatile
    var isScanning = false
    var scanCallback: ScanResultCallback? = null

    var serviceBinder: DorraVelDeviceService.ServiceBinder? = null
        private set
    /**
     * Kept private so that only this object changes the status; outside code gets the read-only
     * view.
     */
    private val serviceStatusFlow = MutableStateFlow<ServiceStatus>(ServiceStatus.Stop)
    val bleServiceStatusFlow: StateFlow<ServiceStatus> get() = serviceStatusFlow

    /**
     * The property's getter already compiles to getBleServiceStatusFlow, so this function needs
     * another JVM name to avoid a signature clash.
     */
    @JvmName("bleServiceStatusFlowOf")
    fun getBleServiceStatusFlow(): StateFlow<ServiceStatus> = serviceStatusFlow

    /**
     * Null until the service is bound; reading it before Ready gives null rather than an empty
     * flow.
     */
    val registeredDeviceSetFlow: Flow<Set<GBDevice>>? get() = serviceBinder?.getRegisteredDeviceSetFlow()

    @JvmName("registeredDeviceSetFlowOf")
    fun getRegisteredDeviceSetFlow(): Flow<Set<GBDevice>>? = registeredDeviceSetFlow

    val deviceConnectionStatusMap: SnapshotStateMap<GBDevice, MutableState<ConnectionStatus>>?
        get() = serviceBinder?.getDeviceConnectionStatusMap()

    val watchConnectionInfoFlow = MutableStateFlow<WatchConnectionState?>(null)

    fun setWatchConnectionInfoFlow(state: WatchConnectionState) {
        watchConnectionInfoFlow.value = state
    }

    private val serviceConnection = object : ServiceConnection {
        // The cast expects the service to hand back its ServiceBinder; a null or foreign binder
        // makes the cast throw.
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            serviceBinder = binder as DorraVelDeviceService.ServiceBinder
            serviceStatusFlow.value = ServiceStatus.Ready
        }

        // Android calls this when the bound service is lost unexpectedly, not after unbindService.
        override fun onServiceDisconnected(name: ComponentName?) {
            serviceBinder = null
            serviceStatusFlow.value = ServiceStatus.Stop
        }
    }

    private fun hasPermissions(): Boolean {
        // From API 31, scanning and connecting need the new Bluetooth permissions; before that,
        // BLE scanning needs fine location.
        val permissions = if (Build.VERSION.SDK_INT >= 31) {
            listOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        } else {
            listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        return permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    /** Starts the device service and binds it; [bleServiceStatusFlow] turns Ready once bound. */
    fun startBleService() {
        // The permission check comes first, so the status turns MissingPermission even when a
        // binder is already held.
        if (!hasPermissions()) {
            serviceStatusFlow.value = ServiceStatus.MissingPermission
            return
        }
        if (serviceBinder != null) return
        // Starting the service before binding keeps it running after an unbind until
        // stopBleService stops it.
        context.startService(serviceIntent)
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    fun stopBleService() {
        // unbindService does not trigger onServiceDisconnected, so the binder is cleared here and
        // the status is set to Stop below.
        if (serviceBinder != null) {
            serviceBinder = null
            context.unbindService(serviceConnection)
        }
        context.stopService(serviceIntent)
        serviceStatusFlow.value = ServiceStatus.Stop
    }

    fun checkBluetoothStatus(): BluetoothStatus {
        // The nullable cast lets a device without an adapter report NOT_SUPPORTED; the
        // bluetoothAdapter property would throw instead.
        val adapter = (BluetoothLazyProvider.bluetoothAdapter() as BluetoothAdapter?) ?: return BluetoothStatus.NOT_SUPPORTED
        return if (adapter.isEnabled) BluetoothStatus.BLUETOOTH_ON else BluetoothStatus.BLUETOOTH_OFF
    }

    /** Scans for the given kind of device for up to five minutes or until [stopScan]. */
    fun startScan(type: ScanType): Flow<BTScanStatus> = callbackFlow { scanProducer(listOf(type)) }

    /**
     * Only clears the flag; no scanner call is made here.
     */
    fun stopScan() {
        isScanning = false
    }

    fun registerDevice(device: GBDevice) {
        // Does nothing while the service is not bound, and the caller gets no sign of it.
        serviceBinder?.registerDevice(device)
    }

    fun unregisterDevice(device: GBDevice) {
        serviceBinder?.unregisterDevice(device)
    }

    /**
     * Gives an empty set while the service is not bound.
     */
    fun getBondedRawDevices(): Set<BluetoothDevice> =
        serviceBinder?.getBondedRawDevices() ?: emptySet()

    fun playCheering(volume: Float, cheerSound: VoiceXLDevice.CheerSound) {
        serviceBinder?.playCheering(volume, cheerSound)
    }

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
        // The front and back distances may be null and are passed through as they are; nothing is
        // played while the service is not bound.
        serviceBinder?.playDistanceVoice(volume, voiceType, voiceGuideType, greenType, unit, center, front, back)
    }
}
