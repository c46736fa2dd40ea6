/*
 * Static entry point that configures, binds and unbinds SmartPinService and passes its data to the
 * host app. init must run first, because it stores the context, notification, credentials and app
 * name that later checks and onServiceConnected rely on. startServiceInternal checks permissions
 * and hardware, copies the run flags into serviceConnection and binds. onServiceConnected then
 * launches six collector coroutines against the binder, starts the foreground notification, hands
 * over the settings and only then publishes binder. The queries read through binder, so they yield
 * null or nothing while no service is connected, and stopService cancels collectors and clears
 * binder.
 */
package com.valtatix.smartpin

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.app.Notification
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.valtatix.smartpin.support.SmartPinSettings
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Lint warns about a Context held in a static field; the value stored here is the application's
 * base context set in init.
 */
@SuppressLint("StaticFieldLeak")
class SmartPinLib {
    companion object {
        internal lateinit var context: Context
        private lateinit var serviceNotification: Notification
        /**
         * Set only at the end of onServiceConnected and cleared by onServiceDisconnected or
         * stopService, so a non-null value means a configured, bound service.
         */
        internal var binder: SmartPinService.ServiceBinder? = null

        /**
         * Each job holds one collector coroutine launched in onServiceConnected; keeping the
         * handles lets a reconnect or stopService cancel them.
         */
        private var serviceStateJob: Job? = null
        private var scanJob: Job? = null
        private var clubListJob: Job? = null
        private var advertiseJob: Job? = null
        private var serverSyncJob: Job? = null
        private var loraDataJob: Job? = null

        private lateinit var dorraVelBpId: String
        private lateinit var dorraVelBpKey: String

        /**
         * Built on first use, so it must not be touched before init has set context.
         */
        private val serviceIntent by lazy {
            return@lazy Intent(context, SmartPinService::class.java)
        }
        /**
         * getDefaultAdapter returns null on devices without Bluetooth, which the Bluetooth checks
         * below turn into an error.
         */
        private val bluetoothAdapter: BluetoothAdapter? by lazy {
            return@lazy BluetoothAdapter.getDefaultAdapter()
        }
        private val locationManager: LocationManager? by lazy {
            return@lazy ContextCompat.getSystemService(context, LocationManager::class.java)
        }

        internal val allManagedSmartPinList: List<SmartPin>? get() { return binder?.getManagedSmartPinList() }
        /**
         * A new flow on each read: it emits the current setting once if a binder exists, then
         * stays open without further emissions until the collector cancels.
         */
        internal val smartPinClientSettings: Flow<SmartPinSettings>
            get() = callbackFlow {
                val firstSetting = binder?.getSmartPinSetting()
                if (firstSetting != null) {
                    trySend(firstSetting)
                }
                awaitClose()
            }
        internal val isServiceRunning = AtomicBoolean(false)

        @JvmField
        internal val callbacks = mutableSetOf<SmartPinLibCallback>()

        /**
         * The vars hold the configuration between init or startServiceInternal and connection
         * time, when onServiceConnected passes them to setServiceInfo; untouched ones keep these
         * defaults.
         */
        private val serviceConnection = object : ServiceConnection {
            var ignoreServerUploadFlag = false
            var ccid: Int? = null
            var loraDataFlow: Flow<ByteArray>? = null
            var useAdvertiser = true
            var useScan = true
            var useUpload = true
            var appName = "unknown_app"
            var appVersion = "1.5.4L"

            override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
                val serviceBinder = (service as SmartPinService.ServiceBinder)
                TimberWrapper.d("onServiceConnected")
                // Cancels collectors left from an earlier connection so two sets never observe the
                // service at once.
                serverSyncJob?.takeIf { !it.isCancelled }?.run { cancel() }
                scanJob?.takeIf { !it.isCancelled }?.run { cancel() }
                clubListJob?.takeIf { !it.isCancelled }?.run { cancel() }
                advertiseJob?.takeIf { !it.isCancelled }?.run { cancel() }
                serviceStateJob?.takeIf { !it.isCancelled }?.run { cancel() }
                loraDataJob?.takeIf { !it.isCancelled }?.run { cancel() }
                // Each collector gets its own new scope, so cancelling one job does not affect the
                // others; Main or IO picks the thread it runs on.
                advertiseJob = CoroutineScope(Dispatchers.Main).launch {
                    AdvertisingFlowCollector(serviceBinder).run()
                }
                clubListJob = CoroutineScope(Dispatchers.Main).launch {
                    ScanFlowCollector(serviceBinder).run()
                }
                scanJob = CoroutineScope(Dispatchers.IO).launch {
                    SmartPinFoundCollector(serviceBinder)(this)
                }
                serverSyncJob =  CoroutineScope(Dispatchers.IO).launch {
                    observeServiceState(serviceBinder)
                }
                serviceStateJob = CoroutineScope(Dispatchers.Main).launch {
                    BluetoothStateCollector(serviceBinder)()
                }
                loraDataJob = CoroutineScope(Dispatchers.Main).launch {
                    SettingsCollector(serviceBinder)(this)
                }
                // Runs before binder is published, so anything reading binder sees a service that
                // is already in the foreground and configured.
                serviceBinder.startForeground(serviceNotification)
                serviceBinder.setServiceInfo(
                    dorraVelBpId,
                    dorraVelBpKey,
                    useAdvertiser,
                    useScan,
                    useUpload,
                    ignoreServerUploadFlag,
                    ccid,
                    appName,
                    appVersion,
                    loraDataFlow
                )
                binder = serviceBinder
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                // Called when the service process is lost, not on a normal unbind; unlike
                // stopService it also cancels and clears serverSyncJob.
                binder = null
                serverSyncJob?.takeIf { !it.isCancelled }?.run { cancel() }
                serverSyncJob = null
                scanJob?.takeIf { !it.isCancelled }?.run { cancel() }
                scanJob = null
                clubListJob?.takeIf { !it.isCancelled }?.run { cancel() }
                clubListJob = null
                advertiseJob?.takeIf { !it.isCancelled }?.run { cancel() }
                advertiseJob = null
                serviceStateJob?.takeIf { !it.isCancelled }?.run { cancel() }
                serviceStateJob = null
                loraDataJob?.takeIf { !it.isCancelled }?.run { cancel() }
                loraDataJob = null
            }

        }

        fun init(
            application: Application,
            serviceNotification: Notification,
            dorraVelBpId: String,
            dorraVelBpKey: String,
            appName: String
        ) {
            // check throws IllegalStateException on failure; for example "golf_app_2" passes,
            // while "GolfApp" (uppercase) or a 16-character name fails.
            check(appName.length <= 15 && appName.matches("^[a-z0-9_]+$".toRegex()))
                {"Parameter 'appName' is limited to 15 characters, including lowercase letters, number and underscores."}
            this.context = application.baseContext
            this.dorraVelBpId = dorraVelBpId
            this.dorraVelBpKey = dorraVelBpKey
            this.serviceNotification = serviceNotification
            // appName goes into serviceConnection so it reaches setServiceInfo at the next
            // connection; it has no effect on a service that is already bound.
            this.serviceConnection.run {
                this.appName = appName
            }
        }

        /**
         * Internal overload that also sets appVersion and the optional loraDataFlow after the
         * public init has validated and stored the rest.
         */
        internal fun init(
            application: Application,
            serviceNotification: Notification,
            dorraVelBpId: String,
            dorraVelBpKey: String,
            appName: String,
            appVersion: String,
            loraDataFlow: Flow<ByteArray>? = null
        ) {
            init(application, serviceNotification, dorraVelBpId, dorraVelBpKey, appName)
            this.serviceConnection.run {
                this.appVersion = appVersion
                this.loraDataFlow = loraDataFlow
            }
        }

        fun addCallback(callback: SmartPinLibCallback) {
            callbacks += callback
            // Reads the last replayed state without subscribing, so a new callback gets the
            // current state at once instead of waiting for the next change.
            val serviceState = binder?.serviceStateFlow?.replayCache?.firstOrNull()
            if (serviceState != null) {
                (callback as? SmartPinLibAdvCallback)?.onChangeDetailServiceState(serviceState)
                // Folds the detailed internal states into the public enum: setup steps map to
                // INIT, the three Retry states map to INIT_DELAY, Running maps to RUNNING and
                // NotSupportedClub maps to NOT_SUPPORTED.
                val smartPinServiceState = when(serviceState) {
                    ServiceStateInternal.None -> SmartPinServiceState.NONE
                    ServiceStateInternal.Init,
                    ServiceStateInternal.SearchLocation -> SmartPinServiceState.INIT
                    ServiceStateInternal.RequestClubList,
                    is ServiceStateInternal.GetCandidateClubInfo,
                    is ServiceStateInternal.DetectCurrentClub,
                    ServiceStateInternal.RequestSmartPinData -> SmartPinServiceState.INIT
                    ServiceStateInternal.RequestClubListRetry,
                    ServiceStateInternal.GetCandidateClubInfoRetry,
                    ServiceStateInternal.DetectCurrentClubRetry -> SmartPinServiceState.INIT_DELAY
                    is ServiceStateInternal.Running -> SmartPinServiceState.RUNNING
                    ServiceStateInternal.NotSupportedClub -> SmartPinServiceState.NOT_SUPPORTED
                }
                callback.onChangeServiceState(smartPinServiceState)
            } else {
                (callback as? SmartPinLibAdvCallback)?.onChangeDetailServiceState(ServiceStateInternal.None)
                callback.onChangeServiceState(SmartPinServiceState.NONE)
            }
        }

        fun removeCallback(callback: SmartPinLibCallback) {
            callbacks -= callback
        }

        fun rescanClub() {
            require(::context.isInitialized) { "SmartPinLib is not initialized. Call init() first please." }
            check(bluetoothAdapter != null) { "This device cannot use Bluetooth." }
            // && binds tighter than ||, so the check passes when a LocationManager exists, or when
            // advertising is off and a ccid was given; for example useAdvertiser=false with
            // ccid=12 passes even without location.
            check(!serviceConnection.useAdvertiser && serviceConnection.ccid != null || locationManager != null) { "This device cannot use location manager." }
            binder?.rescanClub()
        }

        fun startService() {
            startServiceInternal()
        }

        internal fun startServiceInternal(
            useAdvertiser: Boolean = true,
            useScan: Boolean = true,
            useUpload: Boolean = true,
            ignoreServerUploadFlag: Boolean = false,
            ccid: Int? = null
        ) {
            // Once connected, repeat calls are ignored, including their flags; stopService must
            // run first to apply new settings.
            if (binder == null) {
                require(::context.isInitialized) { "SmartPinLib is not initialized. Call init() first please." }
                // Before Android 12 (API S) these runtime permissions do not exist, so the check
                // is skipped there, and also when the feature is switched off.
                val advertisePermission =
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.S || !useAdvertiser || ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED
                val scanPermission =
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.S || !useScan || ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                // Both coarse and fine location must be granted
                val locationPermission =
                    (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) or
                        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) == PackageManager.PERMISSION_GRANTED
                check(advertisePermission && scanPermission && locationPermission) { "Service permissions denied." }
                check(bluetoothAdapter != null) { "This device cannot use Bluetooth." }
                check(!useAdvertiser && ccid != null || locationManager != null) { "This device cannot use location manager." }
                // The flags are stored before binding because onServiceConnected reads them from
                // serviceConnection rather than from these parameters.
                serviceConnection.run {
                    this.useAdvertiser = useAdvertiser
                    this.useScan = useScan
                    this.useUpload = useUpload
                    this.ignoreServerUploadFlag = ignoreServerUploadFlag
                    this.ccid = ccid
                }
                // BIND_AUTO_CREATE creates the service if it is not running; the result arrives
                // asynchronously in onServiceConnected.
                context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
            }
        }

        fun stopService() {
            require(::context.isInitialized) { "SmartPinLib is not initialized. Call init() first please." }
            TimberWrapper.d("stopService")
            advertiseJob?.takeIf { !it.isCancelled }?.run { cancel() }
            clubListJob?.takeIf { !it.isCancelled }?.run { cancel() }
            scanJob?.takeIf { !it.isCancelled }?.run { cancel() }
            serviceStateJob?.takeIf { !it.isCancelled }?.run { cancel() }
            loraDataJob?.takeIf { !it.isCancelled }?.run { cancel() }
            // serverSyncJob stays, so the None that the service emits when destroyed still reaches
            // the callbacks; the next connection cancels it.
            // unbindService does not trigger onServiceDisconnected, so binder is cleared
            // explicitly below. Exceptions from stopForeground or unbinding are dropped so that
            // binder is still reset.
            try {
                // Skipped when never connected, so calling stopService twice only cancels
                // already-cancelled jobs and clears binder again.
                binder?.run {
                    stopForeground()
                    context.unbindService(serviceConnection)
                }
            } catch (e: Exception) {
            }
            binder = null
        }

        /**
         * Returns null when no service is bound; otherwise each entry maps greenNum 2 to RIGHT and
         * any other value to LEFT, and marks it as center only when pinName is exactly "CENTER".
         */
        fun getSmartPinInfoList(
            courseId: Int,
            holeNum: Int
        ): List<SmartPinInfo>? =
            binder?.getSmartPinInfoList(courseId, holeNum)
                ?.map {
                    SmartPinInfo(
                        it.location.latitude, it.location.longitude,
                        it.filteredLocation.latitude, it.filteredLocation.longitude,
                        if (it.greenNum == 2) GreenPosition.RIGHT else GreenPosition.LEFT,
                        it.updateInstant,
                        it.pinName == "CENTER"
                    )
                }

        /**
         * Same mapping as getSmartPinInfoList, but the binder looks the pins up by the client's
         * course and hole IDs.
         */
        fun getSmartPinInfoConvertList(
            clientCourseId: Int,
            clientHoleId: Int
        ): List<SmartPinInfo>? =
            binder?.getSmartPinInfoConvertList(clientCourseId, clientHoleId)
                ?.map {
                    SmartPinInfo(
                        it.location.latitude, it.location.longitude,
                        it.filteredLocation.latitude, it.filteredLocation.longitude,
                        if (it.greenNum == 2) GreenPosition.RIGHT else GreenPosition.LEFT,
                        it.updateInstant,
                        it.pinName == "CENTER"
                    )
                }
    }
}
