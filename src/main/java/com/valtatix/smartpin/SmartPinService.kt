/*
 * Runs the smart pin work as a bound LifecycleService whose ServiceBinder is the only way in: it
 * exposes the service's flows and snapshots and forwards commands that launch coroutines in
 * lifecycleScope. The first setServiceInfo call runs start. start stores the flags, initializes
 * SmartPinServer, starts location updates when needed and launches the scan, LoRa and preferences
 * coroutines. The stage methods requestSupportedClubsInfo, getCandidateClubInfos,
 * detectCurrentClub and getSmartPinServerData each emit a ServiceStateInternal, cancel their
 * previous job and launch a new one. Club, map and pin state is held in atomic references and
 * concurrent maps shared by binder callers, coroutines and the location callback.
 */
package com.valtatix.smartpin

import android.annotation.SuppressLint
import android.app.Notification
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.BatteryManager
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import com.valtatix.smartpin.ble.Advertiser
import com.valtatix.smartpin.db.Club
import com.valtatix.smartpin.gbc.SmartPinMapInfo
import com.valtatix.smartpin.server.SmartPinServer
import com.valtatix.smartpin.support.SmartPinSettings
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

/**
 * The smart pin service that SmartPinLib binds. It finds the club (the given ccid, or the nearest
 * supported club from the location), loads its map (GBC data) and then keeps the club's smart
 * pins: from the server every serverQueryingDuration, and from pins scanned over BLE or received
 * by LoRa, which it uploads and, with useAdvertiser, broadcasts again.
 */
class SmartPinService : LifecycleService() {
    /**
     * Every member reads from or forwards to the enclosing service. The command methods launch in
     * lifecycleScope and return before their work is done.
     */
    inner class ServiceBinder : Binder() {
        val serviceStateFlow: StateFlow<ServiceStateInternal> get() = this@SmartPinService.serviceStateFlow
        val bluetoothStateFlow: Flow<Boolean?> get() = this@SmartPinService.bluetoothStateFlow
        val smartPinFoundFlow: Flow<Pair<SmartPin, Pair<Int, Int>?>> get() = this@SmartPinService.smartPinFoundFlow
        val smartPinScanFlow: Flow<SmartPin> get() = this@SmartPinService.smartPinScanFlow
        val smartPinSettingsFlow: Flow<SmartPinSettings> get() = this@SmartPinService.smartPinSettingsFlow
        /**
         * Reading this creates the Advertiser on first use, since advertiser is lazy.
         */
        val advertisingFlow: Flow<SmartPinIdentifier> get() = advertiser.advertisingFlow

        /** Runs in the foreground with the service types that the manifest declares. */
        fun startForeground(notification: Notification) = this@SmartPinService.startForeground(NOTIFICATION_ID, notification)

        /**
         * STOP_FOREGROUND_REMOVE also takes the notification down.
         */
        fun stopForeground() = ServiceCompat.stopForeground(this@SmartPinService, ServiceCompat.STOP_FOREGROUND_REMOVE)

        /**
         * Only the first call has an effect, because start ignores later calls.
         */
        fun setServiceInfo(
            dorraVelBpId: String,
            dorraVelBpKey: String,
            useAdvertiser: Boolean,
            useScan: Boolean,
            useUpload: Boolean,
            ignoreServerUploadFlag: Boolean,
            ccid: Int?,
            appName: String,
            appVersion: String,
            loraDataFlow: Flow<ByteArray>?,
        ) = start(dorraVelBpId, dorraVelBpKey, useAdvertiser, useScan, useUpload, ignoreServerUploadFlag, ccid, appName, appVersion, loraDataFlow)

        /**
         * A copy made at call time; later changes to the map do not show in it.
         */
        fun getManagedSmartPinList(): List<SmartPin> = managedSmartPinMap.values.toList()

        /**
         * Null until the first settings value is emitted; after that, the replay cache of one
         * holds the latest value.
         */
        fun getSmartPinSetting(): SmartPinSettings? = this@SmartPinService.smartPinSettingsFlow.replayCache.firstOrNull()

        fun getCurrentClub(): Club? = currentClub.get()

        fun getSupportedClubs(): List<Club> = supportedClubs

        /** Supported clubs within 3 km of the last location. */
        fun getNearbyClubs(): List<Club> {
            val location = lastLocation.get() ?: return emptyList()
            // distanceTo is in meters and the comparison is strict. With no location yet, the list
            // is empty.
            return supportedClubs.filter { it.getLocation().distanceTo(location) < 3000.0f }
        }

        fun rescanClub() {
            lifecycleScope.launch { ServiceStopper(this@SmartPinService).stop() }
        }

        fun setAdvertiseDataChangeDuration(duration: Long) {
            lifecycleScope.launch { PreferenceLongWriter(this@SmartPinService, duration).write() }
        }

        fun setGreenCheckRange(rangeMeter: Double) {
            lifecycleScope.launch { GreenCheckRangeUpdater(this@SmartPinService, rangeMeter)(this) }
        }

        fun setServerQueryingDuration(duration: Long) {
            lifecycleScope.launch { DataChangeDurationSaver(this@SmartPinService, duration)(this) }
        }

        /**
         * Pins with a null identifier never match, because the safe call yields null before
         * courseId is compared.
         */
        fun getSmartPinInfoList(courseId: Int, holeNum: Int): List<SmartPin> =
            managedSmartPinMap.values.filter { it.identifier?.courseId == courseId && it.identifier.holeNum == holeNum }

        /** The pins of the hole that the server maps to the client's course and hole ids. */
        fun getSmartPinInfoConvertList(clientCourseId: Int, clientHoleId: Int): List<SmartPin> =
            altHoleIndexMap.filterValues { it == Pair(clientCourseId, clientHoleId) }.keys
                .flatMap { (courseId, holeNum) -> getSmartPinInfoList(courseId, holeNum) }
    }

    /**
     * The same binder is returned to every client that binds.
     */
    private val binder = ServiceBinder()

    /**
     * Null on a device without a Bluetooth adapter. Each lazy provider below runs once, on first
     * access.
     */
    val adapter: BluetoothAdapter? by lazy(ServiceBluetoothAdapterProvider(this))
    val advertiser: Advertiser by lazy(AdvertiserFactory(this))
    val scanner by lazy(ScannerFactory(this))
    private val fusedLocationClient by lazy(FusedLocationClientProvider(this))
    val batteryManager: BatteryManager by lazy { getSystemService(BatteryManager::class.java) }
    /**
     * An empty string when AndroidIdProvider returns null.
     */
    val deviceId: String by lazy { AndroidIdProvider(this)() ?: "" }

    /**
     * Defaults that hold until start overwrites them with the setServiceInfo arguments.
     */
    var appName = ""
    var appVersion = ""
    var useAdvertiser = true
    var useScan = true
    var useUpload = true
    var ignoreServerUploadFlag = false

    /**
     * Atomic references let binder callers, coroutines and the main-thread location callback read
     * and replace these values without a lock.
     */
    val mapInfo = AtomicReference<SmartPinMapInfo?>(null)
    val currentClub = AtomicReference<Club?>(null)
    val clubCcId = AtomicReference<Int?>(null)
    val serverQueryId = AtomicReference<Int?>(null)
    val lastLocation = AtomicReference<Location?>(null)
    /**
     * In milliseconds; the default of 60_000 is one minute.
     */
    val serverQueryingDuration = AtomicLong(60_000L)
    var supportedClubs: List<Club> = emptyList()
    @JvmField
    internal val candidateSmartPinMapInfos: MutableList<SmartPinMapInfo> = CopyOnWriteArrayList()
    /**
     * Keyed by identifier, so a pin stored under an identifier that is already present replaces
     * the earlier one.
     */
    val managedSmartPinMap = ConcurrentHashMap<SmartPinIdentifier, SmartPin>()
    val smartPinScanMap = ConcurrentHashMap<String, SmartPin>()
    val lastScannedRealSmartPinMap = ConcurrentHashMap<SmartPinIdentifier, SmartPin>()
    val multipleSmartPinCheckMap = ConcurrentHashMap<SmartPinIdentifier, Instant>()
    /** The client's (course, hole) for a server (course, hole), where the server names one. */
    val altHoleIndexMap = ConcurrentHashMap<Pair<Int, Int>, Pair<Int, Int>>()
    var retryCount = 0

    /**
     * A StateFlow keeps only the latest state and does not re-emit a value equal to the current
     * one.
     */
    val serviceStateFlow = MutableStateFlow<ServiceStateInternal>(ServiceStateInternal.None)
    private val bluetoothStateFlow = MutableStateFlow<Boolean?>(null)
    /**
     * With no replay, a new collector sees only later pins; up to 30 values wait in the buffer for
     * slow collectors.
     */
    val smartPinFoundFlow = MutableSharedFlow<Pair<SmartPin, Pair<Int, Int>?>>(extraBufferCapacity = 30)
    val smartPinScanFlow = MutableSharedFlow<SmartPin>(extraBufferCapacity = 30)
    /**
     * A replay of one lets late collectors and getSmartPinSetting see the latest settings.
     */
    val smartPinSettingsFlow = MutableSharedFlow<SmartPinSettings>(replay = 1)

    /**
     * Each stage keeps its job here so that a relaunch can cancel the previous run first.
     * requestSupportedClubsInfo and getSmartPinServerData share serverJob, so only one of them
     * runs at a time.
     */
    var serverJob: Job? = null
    var restartJob: Job? = null
    var candidateClubInfoJob: Job? = null
    var detectCurrentClubJob: Job? = null
    var locationJob: Job? = null
    private var started = false

    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing extra reads as ERROR and, like the turning-on and turning-off states,
            // leaves the value unchanged.
            when (intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                BluetoothAdapter.STATE_ON -> bluetoothStateFlow.value = true
                BluetoothAdapter.STATE_OFF -> bluetoothStateFlow.value = false
            }
        }
    }

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // A result without a location keeps the previous one.
            result.lastLocation?.let { lastLocation.set(it) }
        }
    }

    override fun onBind(intent: Intent): IBinder {
        // LifecycleService.onBind moves the lifecycle to STARTED, so super must still be called.
        super.onBind(intent)
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // Seeds the flow before any broadcast arrives; the value is null when there is no adapter.
        bluetoothStateFlow.value = adapter?.isEnabled
        ContextCompat.registerReceiver(this, bluetoothStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), ContextCompat.RECEIVER_EXPORTED)
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(bluetoothStateReceiver)
        stopLocationUpdates()
        // advertiser and scanner are lazy, so touching them here creates them if they were never
        // used.
        advertiser.stopAdvertise()
        scanner.stopScan()
        emitServiceState(ServiceStateInternal.None)
        // super.onDestroy moves the lifecycle to DESTROYED, which cancels lifecycleScope and every
        // job launched in it.
        super.onDestroy()
    }

    /** Runs once per service: keeps the settings, then starts finding the club. */
    private fun start(
        dorraVelBpId: String, dorraVelBpKey: String, useAdvertiser: Boolean, useScan: Boolean, useUpload: Boolean,
        ignoreServerUploadFlag: Boolean, ccid: Int?, appName: String, appVersion: String, loraDataFlow: Flow<ByteArray>?,
    ) {
        // A second call returns here without applying its arguments.
        if (started) return
        started = true
        this.useAdvertiser = useAdvertiser
        this.useScan = useScan
        this.useUpload = useUpload
        this.ignoreServerUploadFlag = ignoreServerUploadFlag
        this.appName = appName
        this.appVersion = appVersion
        clubCcId.set(ccid)
        SmartPinServer.init(this, dorraVelBpId, dorraVelBpKey)
        emitServiceState(ServiceStateInternal.Init)
        // Without a ccid, the position is what the club search has to go on, so updates start.
        // They also start whenever useAdvertiser is set.
        if (useAdvertiser || ccid == null) startLocationUpdates()
        lifecycleScope.launch { SmartPinScanCollector(this@SmartPinService).run() }
        lifecycleScope.launch { loraDataFlowLoop(loraDataFlow, this@SmartPinService) }
        // Each stored settings value (the first one included) applies the settings and loads the server data.
        lifecycleScope.launch { PreferencesDataObserver(this@SmartPinService)(this) }
    }

    fun emitServiceState(state: ServiceStateInternal) {
        serviceStateFlow.value = state
    }

    /** Loads the supported clubs; once they are in, the club is looked for. */
    fun requestSupportedClubsInfo() {
        emitServiceState(ServiceStateInternal.RequestClubList)
        serverJob?.cancel()
        // Launched in lifecycleScope, so the job ends with the service.
        serverJob = lifecycleScope.launch { SupportedClubsRefresher(this@SmartPinService).refresh(this) }
    }

    /** The pins of the current club from the server; without a club yet, the club is looked for first. */
    fun getSmartPinServerData() {
        // Without map info, the call becomes requestSupportedClubsInfo and returns; that call's
        // Unit is this method's result.
        val info = mapInfo.get() ?: return requestSupportedClubsInfo()
        serverJob?.cancel()
        serverJob = lifecycleScope.launch { ClubScanSession(this@SmartPinService, info.ccid).run() }
    }

    /** Loads the maps of the club given by ccid, or else of the clubs near the location. */
    fun getCandidateClubInfos() {
        emitServiceState(ServiceStateInternal.GetCandidateClubInfo)
        candidateClubInfoJob?.cancel()
        // A fresh Ref.ObjectRef is made for each launch, so nothing carries over from the
        // cancelled run.
        candidateClubInfoJob = lifecycleScope.launch { ClubMonitorLoop(this@SmartPinService, Ref.ObjectRef())(this) }
    }

    /** Chooses the club among the loaded maps. */
    fun detectCurrentClub() {
        emitServiceState(ServiceStateInternal.DetectCurrentClub)
        detectCurrentClubJob?.cancel()
        // Uses the same cancel-and-relaunch pattern as above, with its own fresh holder.
        detectCurrentClubJob = lifecycleScope.launch { with(DetectCurrentClubJob(this@SmartPinService, Ref.ObjectRef())) { run() } }
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        emitServiceState(ServiceStateInternal.SearchLocation)
        // High accuracy, with a 5000 ms (five second) interval.
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000L).build()
        // The permission lint check is suppressed, so the caller must hold location permission;
        // callbacks arrive on the main thread.
        fusedLocationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
    }

    fun stopLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    companion object {
        /**
         * Passed to startForeground, so repeated calls replace the same notification.
         */
        private const val NOTIFICATION_ID = 5465
    }
}
