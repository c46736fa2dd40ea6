/*
 * Rebuilds the view model's viewDevices list from each emitted set of registered devices, turning
 * each device into one view entry. Devices are handled in the order the set iterates. A VoiceXL
 * speaker appears only when pairSet holds a pair for its address, and its remote is looked up in
 * the same emission.
 */
package com.calvoto.fyardage.viewmodel

import com.calvoto.fyardage.support.datastore.VoiceXLPair
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import com.calvoto.golfbuddydevicemanager.service.device.L20Device
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class DeviceSetCollector(
    private val viewModel: DeviceManagerViewModel,
    private val pairSet: Set<VoiceXLPair>
) : FlowCollector<Set<GBDevice>> {
    override suspend fun emit(value: Set<GBDevice>) {
        // Clearing first makes each emission replace the list; without it, repeated emissions
        // would duplicate entries.
        viewModel.viewDevices.clear()
        value.forEach { device ->
            Timber.d("registeredDevice ${device.info.friendlyName}:${device.info.address}")
            // Other types, VoiceXLRCDevice included, add nothing of their own, so a remote shows
            // only inside its speaker's entry.
            when (device) {
                is VoiceXLDevice -> {
                    val speakerAddress = device.info.address
                    // A speaker with no saved pair gets no entry. If several pairs share the
                    // address, only the first found is used.
                    pairSet.firstOrNull { it.speakerAddress == speakerAddress }
                        ?.let { pair ->
                            val remoteAddress = pair.remoteAddress
                            // The remote is null when it is absent from this emission or is not a
                            // VoiceXLRCDevice.
                            val remoteDevice = value.firstOrNull { it.info.address == remoteAddress } as? VoiceXLRCDevice
                            viewModel.viewDevices.add(
                                DeviceManagerViewModel.VoiceXLData(device, remoteDevice)
                            )
                        }
                }

                is L20Device -> {
                    viewModel.viewDevices.add(DeviceManagerViewModel.AimL20Data(device))
                }

                is GbWatchDevice -> {
                    viewModel.viewDevices.add(
                        DeviceManagerViewModel.GbWatchData(device)
                    )
                }
            }
        }
    }

}
