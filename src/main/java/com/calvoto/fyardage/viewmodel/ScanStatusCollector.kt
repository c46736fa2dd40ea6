/*
 * Turns Bluetooth scan status events into view model state. A found device is added to the device
 * map with an optional address read from its manufacturer data, loses its bond if it is not
 * registered, and gets its bonded and registered flags put in the state map. Start, stop, failure,
 * Bluetooth-off and unsupported events set the scanning flag and an error message id. Events are
 * handled one at a time, in the order the flow emits them.
 */
package com.calvoto.fyardage.viewmodel

import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ScanStatusCollector(private val viewModel: DeviceScannerViewModel) :
    FlowCollector<GBDeviceManager.BTScanStatus?> {
    /**
     * Flow collection calls this for each emitted status, including null, which falls through to
     * the empty else branch.
     */
    override suspend fun emit(value: GBDeviceManager.BTScanStatus?) {
        handleScanStatus(value)
    }

    suspend fun handleScanStatus(result: GBDeviceManager.BTScanStatus?) {
        Timber.d("**** **** result $result")
        when (result) {
            is GBDeviceManager.BTScanStatus.DeviceFound -> {
                viewModel.scanErrorMsgId.value = null
                // forEach is inline, so the return below leaves the whole handler: a device whose
                // address is already in the map is ignored, though the error id above has already
                // been cleared.
                if (viewModel.devices.isNotEmpty()) {
                    viewModel.devices.forEach {
                        if (it.key.info.address == result.device.info.address) {
                            return
                        }
                    }
                }
                val macAddress: String? = if (result.device is VoiceXLDevice) {
                    // 6바이트 이상인 manufacturer data의 앞 6바이트를 MAC 주소 형식으로 만든다.
                    var manufacturerMacAddress: String? = null
                    val manufacturerDataSparseArray =
                        result.result.scanRecord?.manufacturerSpecificData
                    if (manufacturerDataSparseArray != null) {
                        // When several entries have six or more bytes, the last one overwrites the
                        // earlier results; if no entry has six bytes, the address stays null.
                        for (i in 0 until manufacturerDataSparseArray.size()) {
                            val manufacturerData = manufacturerDataSparseArray.valueAt(i)
                            if (manufacturerData.size >= 6) {
                                manufacturerMacAddress =
                                    String.format(
                                        "%02X:%02X:%02X:%02X:%02X:%02X",
                                        manufacturerData[0],
                                        manufacturerData[1],
                                        manufacturerData[2],
                                        manufacturerData[3],
                                        manufacturerData[4],
                                        manufacturerData[5]
                                    )
                            }
                        }
                    }
                    manufacturerMacAddress
                } else {
                    null
                }
                viewModel.devices[result.device] =
                    macAddress
                // The bond is removed before the state is built, so the bonded check below runs
                // after the removal request.
                val isRegistered = viewModel.isRegistered(result.device)
                if (!isRegistered) {
                    // 등록된 device가 아닌 경우 bond를 해제한다.
                    result.device.removeBond()
                }
                viewModel.deviceStateMap[result.device] =
                    DeviceScannerViewModel.DeviceState(
                        macAddress?.let { viewModel.isA2dpBonded(it) } ?: false,
                        isRegistered
                    )
            }

            is GBDeviceManager.BTScanStatus.ScanFailed -> {
                // Failure, Bluetooth-off and unsupported all set error id 1, while a stop sets 2.
                viewModel.scanErrorMsgId.value = 1
                viewModel.isScanning.value = false
            }

            GBDeviceManager.BTScanStatus.BTOff -> {
                viewModel.scanErrorMsgId.value = 1
                viewModel.isScanning.value = false
            }

            GBDeviceManager.BTScanStatus.ScanStarted -> {
                viewModel.scanErrorMsgId.value = null
                viewModel.isScanning.value = true
            }

            GBDeviceManager.BTScanStatus.ScanStopped -> {
                viewModel.scanErrorMsgId.value = 2
                viewModel.isScanning.value = false
            }

            GBDeviceManager.BTScanStatus.NotSupported -> {
                viewModel.scanErrorMsgId.value = 1
                viewModel.isScanning.value = false
            }

            else -> {}
        }
    }
}
