package com.dorravel.devicelib

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import com.dorravel.devicelib.source.laser.DorraVelLaserDeviceTypeA
import com.dorravel.devicelib.source.service.DorraVelLaserDeviceService
import com.dorravel.devicelib.support.datastore.DeviceLibStatusDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class GBLaserDeviceRepository @Inject constructor(
    @ApplicationContext private val context: Context) : DorraVelLaserDeviceService.Callback, ServiceConnection {

    /**
     * Each setting uses 1 and 2 for its two options.
     */
    companion object {
        const val KEYMAP_A = 1
        const val KEYMAP_B = 2
        const val MODE_NORMAL = 1
        const val MODE_SCAN   = 2
        const val SLOPE_ON    = 1
        const val SLOPE_OFF   = 2
        const val UNIT_M      = 1
        const val UNIT_Y      = 2
    }

    interface Callback {
        fun onConnectingGatt() {} // When try to connect to Gatt
        fun onConnectedGatt() {}  // When succeed to connect to Gatt
        fun onDisconnectingGatt() {} // When try to disconnect to Gatt
        fun onDisconnectedGatt() {} // When succeed to disconnect to Gatt
        fun onDiscoverService() {} // Completed to discover Gatt service
        fun onResponseModeType(type: Int) {}
        fun onResponseKeymapType(type: Int) {}
        fun onResponseSlopeStatusType(type: Int) {}
        fun onResponseUnitType(type: Int) {}
        fun onResponseGbValue(value: String) {}
        fun onResponseSlopeValue(value: String) {}
        fun onDeviceResponseTimeout() {}
    }

    private var laserDeviceServiceBinder: DorraVelLaserDeviceService.DeviceBinder? = null
    /**
     * A set, so adding the same listener twice still notifies it once per event.
     */
    private val callbacks = mutableSetOf<Callback>()
    /**
     * Stays empty until connectGatt runs, so events for a real device address are ignored before
     * that.
     */
    private var callbackDeviceAddress: String = ""
    private var isConnectedGatt = false
    private var connectedLaserDevice: DorraVelLaserDeviceTypeA? = null
    private val dataStore by lazy { DeviceLibStatusDataStore.getInstance(context) }

    private var connectingName : String = ""
    private var connectingAddress : String = ""

    private fun connectService() {
        // The target name and address go to the service as intent extras.
        val serviceIntent = Intent(context, DorraVelLaserDeviceService::class.java)
        serviceIntent.putExtra("DEVICE_NAME", connectingName)
        serviceIntent.putExtra("DEVICE_ADDRESS", connectingAddress)

        // From Android O a background start must use startForegroundService, and the service then
        // has to enter the foreground within the system deadline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent)
        } else {
            context.startService(serviceIntent)
        }
        // Binding after starting keeps the service alive on its own start, independent of the
        // binding. BIND_AUTO_CREATE also creates it if it is not running yet.
        context.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE)
    }

    fun addDeviceCallback(callback: Callback) {
        callbacks.add(callback)
    }

    /**
     * An empty string stands for no remembered device.
     */
    fun clearLastConnectedDeviceInfo() {
        dataStore.lastConnectedLaserDeviceAddress = ""
    }

    /**
     * Start to try connect Gatt
     *
     * @param name: Name of device to try to connect to
     * @param address: Address of device to try to connect to
     */
    fun connectGatt(name: String, address: String) {
        Timber.d("connectGatt")

        // Set before the service starts, so the service's first events for this address already
        // pass the address filter.
        callbackDeviceAddress = address
        connectingName = name
        connectingAddress = address

        // Listeners are always invoked on the main thread, whatever thread the service reports
        // from.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            for (callback in callbacks) {
                callback.onConnectingGatt()
            }
        }

        connectService()
    }

    fun disconnectGatt() {
        // A failure while disconnecting the device is only logged, so unbinding and stopping the
        // service still happen.
        try {
            connectedLaserDevice?.disconnectGatt()
        } catch (e: Exception) {
            Timber.e("$e")
        }

        val serviceIntent = Intent(context, DorraVelLaserDeviceService::class.java)
        // A service that is both started and bound is destroyed only once it is unbound and
        // stopped, so both calls are needed.
        try {
            context.unbindService(this)
        } catch (e: IllegalArgumentException) {
            Timber.e("$e")
        }
        context.stopService(serviceIntent)
    }

    fun isConnectedGatt(): Boolean {
        return isConnectedGatt
    }

    /**
     * called from DorraVelLaserDeviceService when Gatt connected
     *
     * @param deviceAddress Address of device connected
     */
    override fun onConnectedGatt(deviceAddress: String) {
        Timber.d("onConnectedGatt $callbackDeviceAddress : $deviceAddress")
        // Events for any address other than the one last passed to connectGatt are dropped, so an
        // earlier device's late events cannot reach the listeners.
        if (callbackDeviceAddress != deviceAddress) { return }

        isConnectedGatt = false

        for (callback in callbacks) {
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                callback.onConnectedGatt()
            }
        }
    }

    /**
     * called from DorraVelLaserDeviceService when Gatt connecting
     *
     * @param deviceAddress Address of device connected
     */
    override fun onConnectingGatt(deviceAddress: String) {
        if (callbackDeviceAddress != deviceAddress) { return }

        isConnectedGatt = false

        for (callback in callbacks) {
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                callback.onConnectingGatt()
            }
        }
    }

    /**
     * called from DorraVelLaserDeviceService when device response timeout
     *
     * @param deviceAddress Address of device connected
     */
    override fun onDeviceResponseTimeout(deviceAddress: String) {
        if (callbackDeviceAddress != deviceAddress) {
            return
        }

        for (callback in callbacks) {
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                callback.onDeviceResponseTimeout()
            }
        }
    }

    /**
     * called from DorraVelLaserDeviceService when Gatt disconnected
     *
     * @param deviceAddress Address of device connected
     */
    override fun onDisconnectedGatt(deviceAddress: String) {
        if (callbackDeviceAddress != deviceAddress) { return }

        isConnectedGatt = false
        // Dropping the device reference makes later request calls no-ops until services are
        // discovered again.
        connectedLaserDevice = null

        for (callback in callbacks) {
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                callback.onDisconnectedGatt()
            }
        }
    }

    /**
     * called from DorraVelLaserDeviceService when Gatt disconnecting
     *
     * @param deviceAddress Address of device connected
     */
    override fun onDisconnectingGatt(deviceAddress: String) {
        if (callbackDeviceAddress != deviceAddress) { return }

        isConnectedGatt = false

        for (callback in callbacks) {
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                callback.onDisconnectingGatt()
            }
        }
    }

    /**
     * called from DorraVelLaserDeviceService when Completed to discover Gatt Service
     *
     * @param deviceAddress Address of device connected
     */
    override fun onDiscoverService(deviceAddress: String, laserDevice: DorraVelLaserDeviceTypeA) {
        if (callbackDeviceAddress != deviceAddress) {
            return
        }
        // The connected flag becomes true only here, after services are discovered, and this is
        // the only place connectedLaserDevice is set. Until then, every request method does
        // nothing.
        isConnectedGatt = true
        connectedLaserDevice = laserDevice

        // store device address to data store
        dataStore.lastConnectedLaserDeviceAddress = laserDevice.deviceAddress

        for (callback in callbacks) {
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                callback.onDiscoverService()
            }
        }
    }

    /**
     * called from DorraVelLaserDeviceService when GB value responded
     *
     * @param deviceAddress Address of device connected
     */
    override fun onResponseGbValue(deviceAddress: String, value: String) {
        if (callbackDeviceAddress != deviceAddress) { return }

        for (callback in callbacks) {
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                callback.onResponseGbValue(value)
            }
        }
    }

    /**
     * called from DorraVelLaserDeviceService when Keymap Type responded
     *
     * @param deviceAddress Address of device connected
     */
    override fun onResponseKeymapType(deviceAddress: String, type: Int) {
        if (callbackDeviceAddress != deviceAddress) { return }

        for (callback in callbacks) {
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                callback.onResponseKeymapType(type)
            }
        }
    }

    /**
     * called from DorraVelLaserDeviceService when Mode Type responded
     *
     * @param deviceAddress Address of device connected
     */
    override fun onResponseMode(deviceAddress: String, type: Int) {
        if (callbackDeviceAddress != deviceAddress) { return }

        for (callback in callbacks) {
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                callback.onResponseModeType(type)
            }
        }
    }

    /**
     * called from DorraVelLaserDeviceService when Slope Status Type responded
     *
     * @param deviceAddress Address of device connected
     */
    override fun onResponseSlopeStatus(deviceAddress: String, type: Int) {
        if (callbackDeviceAddress != deviceAddress) { return }

        for (callback in callbacks) {
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                callback.onResponseSlopeStatusType(type)
            }
        }
    }

    /**
     * called from DorraVelLaserDeviceService when Slope Value responded
     *
     * @param deviceAddress Address of device connected
     */
    override fun onResponseSlopeValue(deviceAddress: String, value: String) {
        if (callbackDeviceAddress != deviceAddress) { return }

        for (callback in callbacks) {
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                callback.onResponseSlopeValue(value)
            }
        }
    }

    /**
     * called from DorraVelLaserDeviceService when Unit Type responded
     *
     * @param deviceAddress Address of device connected
     */
    override fun onResponseUnit(deviceAddress: String, type: Int) {
        if (callbackDeviceAddress != deviceAddress) { return }

        for (callback in callbacks) {
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                callback.onResponseUnitType(type)
            }
        }
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        Timber.d("onServiceConnected")
        // The binder is cast to this service's DeviceBinder, and the repository registers itself
        // to receive the service's events.
        laserDeviceServiceBinder = (binder as DorraVelLaserDeviceService.DeviceBinder).apply {
            addCallback(this@GBLaserDeviceRepository)
        }
    }

    /**
     * Android calls this only when the service connection is lost unexpectedly, not after
     * unbindService.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        Timber.d("onServiceDisconnected")
        laserDeviceServiceBinder?.run {
            removeCallback(this@GBLaserDeviceRepository)
            laserDeviceServiceBinder = null
        }
    }

    fun removeDeviceCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    /**
     * Requests to change Keymap Type
     *
     * @param type Keymap Type
     */
    fun requestChangeKeymap(type: Int) {
        // Does nothing when no device has finished service discovery.
        Timber.d("requestChangeKeymap $type")
        Timber.d("connectedLaserDevice ${connectedLaserDevice}")
        connectedLaserDevice?.requestChangeKeymap(type)
    }

    /**
     * Request to change Mode Type
     *
     * @param type Mode Type
     */
    fun requestChangeMode(type: Int) {
        connectedLaserDevice?.requestChangeMode(type)
    }

    /**
     * Request to change Slope Status Type
     *
     * @param type Slope Status Type
     */
    fun requestChangeSlopeStatus(type: Int) {
        connectedLaserDevice?.requestChangeSlopeStatus(type)
    }

    /**
     * Request to change Unit Type
     *
     * @param type Unit Type
     */
    fun requestChangeUnit(type: Int) {
        connectedLaserDevice?.requestChangeUnit(type)
    }

    /**
     * Requests to get Keymap Type
     */
    fun requestKeymapType() {
        connectedLaserDevice?.requestWhatKey()
    }

    /**
     * Requests to get Mode Type
     */
    fun requestModeType() {
        connectedLaserDevice?.requestWhatMode()
    }

    /**
     * Requests to get Slope Status Type
     */
    fun requestSlopeStatusType() {
        connectedLaserDevice?.requestWhatSlope()
    }

    /**
     * Requests to get Unit Type
     */
    fun requestUnitType() {
        connectedLaserDevice?.requestWhatUnit()
    }

    fun setNotificationIconId(iconId: Int) {
        dataStore.notificationIconId = iconId
    }

    /**
     * The resource id is resolved to text now, and only the resulting string is stored.
     */
    fun setNotificationMessage(messageId: Int) {
        dataStore.notificationMessage = context.getString(messageId)
    }

    fun setNotificationMessage(message: String) {
        dataStore.notificationMessage = message
    }

    fun setNotificationTitle(titleId: Int) {
        dataStore.notificationTitle = context.getString(titleId)
    }

    fun setNotificationTitle(title: String) {
        dataStore.notificationTitle = title
    }
}
