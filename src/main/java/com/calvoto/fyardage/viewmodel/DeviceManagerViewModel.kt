/*
 * Holds the list of paired devices for a device screen as a Compose state list of DeviceData
 * wrappers, one wrapper type per device kind. A speaker and its optional remote share one entry.
 * Construction calls loadDevices, which launches PairSpeakerInitializer with this view model.
 * Deleting unregisters the wrapped devices from GBDeviceManager and drops the entry from the list.
 * hibernationJob tracks only the latest request to stop hibernation. Clearing cancels that job and
 * then runs HibernateL20Devices() in a blocking call.
 */
package com.calvoto.fyardage.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.HibernateL20Devices
import app.coroutines.HibernationStopper
import app.coroutines.PairSpeakerInitializer
import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import com.calvoto.golfbuddydevicemanager.service.device.L20Device
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@SuppressLint("StaticFieldLeak")
class DeviceManagerViewModel(val context: Context) : ViewModel() {
    private var hibernationJob: Job? = null

    val viewDevices: SnapshotStateList<DeviceData> = mutableStateListOf()

    val speakerOnlyDeviceAddr = mutableStateOf<String?>(null)

    /**
     * deleteDevice handles only the three data classes below. Any other implementation unregisters
     * nothing but is still removed from the list.
     */
    interface DeviceData

    data class GbWatchData(val device: GbWatchDevice) : DeviceData

    data class AimL20Data(val device: L20Device) : DeviceData

    data class VoiceXLData(
        val speakerDevice: VoiceXLDevice,
        val remoteDevice: VoiceXLRCDevice?,
    ) : DeviceData

    init {
        loadDevices()
    }

    override fun onCleared() {
        super.onCleared()

        hibernationJob?.let { job ->
            if (!job.isCancelled) {
                job.cancel()
            }
        }

        // runBlocking is used instead of viewModelScope, so the call finishes before onCleared
        // returns. It blocks the calling thread until then.
        runBlocking {
            HibernateL20Devices()
        }
    }

    fun requestL20HibernationOff() {
        // A previous request is cancelled before a new one starts, so at most one
        // HibernationStopper launched here is active.
        hibernationJob?.let { job ->
            if (!job.isCancelled) {
                job.cancel()
            }
        }

        hibernationJob =
            viewModelScope.launch {
                HibernationStopper().stop()
            }
    }

    fun deleteDevice(device: DeviceData) {
        when (device) {
            is AimL20Data -> {
                GBDeviceManager.unregisterDevice(device.device)
            }

            is GbWatchData -> {
                GBDeviceManager.unregisterDevice(device.device)
            }

            is VoiceXLData -> {
                // The speaker is always unregistered, and the remote only when one is paired. Both
                // happen before the preferences update is launched.
                GBDeviceManager.unregisterDevice(device.speakerDevice)
                device.remoteDevice?.let { remoteDevice ->
                    GBDeviceManager.unregisterDevice(remoteDevice)
                }

                viewModelScope.launch {
                    UpdateVoiceXLPairPreferences(this@DeviceManagerViewModel, device)
                }
            }
        }

        // Removal uses data class equality, so the first entry equal to the argument is removed,
        // even if it is a different instance.
        viewDevices.remove(device)
    }

    fun loadDevices() {
        viewModelScope.launch {
            PairSpeakerInitializer(this@DeviceManagerViewModel)
        }
    }
}
