/*
 * Keeps the connected device's address, serial and name, the last laser device address, and the
 * notification title, message and icon in a DataStore whose stored value is a message rebuilt
 * through toBuilder and build. getInstance makes one shared instance, and its constructor blocks
 * while it copies each stored value into the matching property. A property setter changes the
 * in-memory field at once and then starts an asynchronous updateData that it does not wait for.
 * The Flow properties read the stored values directly. The notification getters turn an empty or
 * zero value into a built-in default.
 */
package com.dorravel.devicelib.support.datastore

import android.content.Context
import com.dorravel.devicelib.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Suppress("unused")
class DeviceLibStatusDataStore(val context: Context) {

    var lastConnectedLaserDeviceAddress : String  = ""
        set(value) {
            field = value
            // The field changes at once, but the write runs later on Dispatchers.Default and is
            // not awaited, so the Flows may briefly still emit the old value. The backing field
            // is read inside the serialized transform, so the last write stores the latest value.
            CoroutineScope(Dispatchers.Default).launch {
                context.deviceLibStatusDataStore.updateData { it.toBuilder().setLastConnectedLaserDeviceAddress(field).build() }
            }
        }

    /**
     * map passes on every value the store emits, so this Flow can emit again after an update to
     * some other field, with its own value unchanged.
     */
    val connectedGbDeviceAddressFlow : Flow<String> = context.deviceLibStatusDataStore.data.map { it.connectedGbDeviceAddress }
    var connectedGbDeviceAddress : String  = ""
        set(value) {
            field = value
            CoroutineScope(Dispatchers.Default).launch {
                // Read the field inside the serialized transform so the last write stores the latest value.
                context.deviceLibStatusDataStore.updateData { it.toBuilder().setConnectedGbDeviceAddress(connectedGbDeviceAddress).build() }
            }
        }

    val connectedGbDeviceSerialFlow : Flow<String> = context.deviceLibStatusDataStore.data.map { it.connectedGbDeviceSerial }
    var connectedGbDeviceSerial : String  = ""
        set(value) {
            field = value
            CoroutineScope(Dispatchers.Default).launch {
                // As in the other setters, the transform reads the backing field when it runs, so
                // it stores the newest assignment rather than the value passed to this call.
                context.deviceLibStatusDataStore.updateData { it.toBuilder().setConnectedGbDeviceSerial(field).build() }
            }
        }

    val connectedGbDeviceNameFlow : Flow<String> = context.deviceLibStatusDataStore.data.map { it.connectedGbDeviceName }
    var connectedGbDeviceName : String  = ""
        set(value) {
            field = value
            CoroutineScope(Dispatchers.Default).launch {
                context.deviceLibStatusDataStore.updateData { it.toBuilder().setConnectedGbDeviceName(field).build() }
            }
        }

    /**
     * An empty stored title reads as "DorraVel"; the default is never written, so storage keeps
     * the empty string.
     */
    var notificationTitle : String  = ""
        get() = if (field.isEmpty()) "DorraVel" else field
        set(value) {
            // An empty string is stored as given, so assigning "" brings back the "DorraVel"
            // display both in memory and after reload.
            field = value
            CoroutineScope(Dispatchers.Default).launch {
                context.deviceLibStatusDataStore.updateData { it.toBuilder().setNotificationTitle(field).build() }
            }
        }

    var notificationMessage : String  = ""
        get() = if (field.isEmpty()) "Connected" else field
        set(value) {
            // The same empty-string rule as the title applies here, with "Connected" shown
            // instead.
            field = value
            CoroutineScope(Dispatchers.Default).launch {
                context.deviceLibStatusDataStore.updateData { it.toBuilder().setNotificationMessage(field).build() }
            }
        }

    /**
     * 0 means unset and reads as R.drawable.ic_dorravel, while storage keeps 0.
     */
    var notificationIconId : Int      = 0
        get() = if (field == 0) R.drawable.ic_dorravel else field
        set(value) {
            // Assigning 0 stores 0 and brings back the default icon on read, so 0 can never be
            // kept as a real icon id.
            field = value
            CoroutineScope(Dispatchers.Default).launch {
                context.deviceLibStatusDataStore.updateData { it.toBuilder().setNotificationIconId(field).build() }
            }
        }


    // Load the persisted values synchronously; each assignment also writes the value back.
    init {
        // runBlocking holds the calling thread until all seven reads finish. Each first() takes
        // the current stored value and stops collecting.
        runBlocking {
            lastConnectedLaserDeviceAddress =  context.deviceLibStatusDataStore.data.map { it.lastConnectedLaserDeviceAddress }.first()
            val nId         = context.deviceLibStatusDataStore.data.map { it.notificationIconId }
            // The backing field gets the raw stored number. For example, a stored 0 stays 0 in the
            // field, the getter returns R.drawable.ic_dorravel, and the write-back stores 0 again,
            // not the drawable id.
            notificationIconId      = nId.first()
            val nTit        = context.deviceLibStatusDataStore.data.map { it.notificationTitle }
            notificationTitle       = nTit.first()
            val nMsg        = context.deviceLibStatusDataStore.data.map { it.notificationMessage }
            notificationMessage     = nMsg.first()

            val gbDevN      = context.deviceLibStatusDataStore.data.map { it.connectedGbDeviceName }
            connectedGbDeviceName   = gbDevN.first()

            val gbDevA      = context.deviceLibStatusDataStore.data.map { it.connectedGbDeviceAddress }
            connectedGbDeviceAddress= gbDevA.first()

            val gbDevS      = context.deviceLibStatusDataStore.data.map { it.connectedGbDeviceSerial }
            connectedGbDeviceSerial= gbDevS.first()

        }

    }

    /**
     * Unlike the property setters, these functions suspend until updateData has finished writing.
     * They also leave the in-memory fields unchanged, so a getter keeps its old value after one of
     * them runs.
     */
    private suspend fun setConnectedGbDeviceAddress(deviceAddress: String) {
        context.deviceLibStatusDataStore.updateData { it.toBuilder().setConnectedGbDeviceAddress(deviceAddress).build() }
    }

    private suspend fun setConnectedGbDeviceName(deviceName: String) {
        context.deviceLibStatusDataStore.updateData { it.toBuilder().setConnectedGbDeviceName(deviceName).build() }
    }

    private suspend fun setConnectedGbDeviceSerial(deviceSerial: String) {
        context.deviceLibStatusDataStore.updateData { it.toBuilder().setConnectedGbDeviceSerial(deviceSerial).build() }
    }

    private suspend fun setLastConnectedLaserDeviceAddress(deviceAddr: String) {
        context.deviceLibStatusDataStore.updateData { it.toBuilder().setLastConnectedLaserDeviceAddress(deviceAddr).build() }
    }

    private suspend fun setNotificationIconId(iconId:Int) {
        context.deviceLibStatusDataStore.updateData { it.toBuilder().setNotificationIconId(iconId).build() }
    }

    private suspend fun setNotificationMessage(message:String) {
        context.deviceLibStatusDataStore.updateData { it.toBuilder().setNotificationMessage(message).build() }
    }

    private suspend fun setNotificationTitle(title:String) {
        context.deviceLibStatusDataStore.updateData { it.toBuilder().setNotificationTitle(title).build() }
    }

    companion object {
        @JvmStatic
        @Volatile
        private var instance: DeviceLibStatusDataStore? = null

        @JvmStatic
        fun getInstance(context: Context): DeviceLibStatusDataStore {
            // The first check avoids taking the lock once the instance exists. The second check,
            // made under the lock, stops two threads that both saw null from each creating an
            // instance.
            return instance ?: synchronized(this) {
                // Only the context from the first call is kept. Contexts passed to later calls are
                // ignored.
                instance ?: DeviceLibStatusDataStore(context).also { instance = it }
            }
        }
    }

}
