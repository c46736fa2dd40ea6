/*
 * Reacts to BLE advertisements found by the speaker scan, handling each address once per callback
 * instance. When an advertiser is a scan target that is also in the last registered set, its
 * manufacturer data supplies an A2DP address that is recorded in the service's
 * a2dpAddressDeviceMap. If that address is already connected over A2DP, the callback sets the
 * shared flag and connects the target. Otherwise a2dpReceiver connects it when the A2DP link comes
 * up.
 */
package com.calvoto.golfbuddydevicemanager.service

import android.annotation.SuppressLint
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult

import kotlin.jvm.internal.Ref

import timber.log.Timber

class SpeakerScanCallback(
    private val service: DorraVelDeviceService,
    private val connectedFlag: Ref.BooleanRef
): ScanCallback() {

    /**
     * Holds addresses seen by this scan only. A new scan creates a new callback and so starts with
     * an empty set.
     */
    private val scannedAddresses = mutableSetOf<String>()

    @SuppressLint("MissingPermission")
    override fun onScanResult(callbackType: Int, result: ScanResult) {
        super.onScanResult(callbackType, result)

        val scannedDevice = result.device

        // Later results from an address already seen are ignored, even if their manufacturer data
        // differs.
        if (!scannedAddresses.contains(scannedDevice.address)) {
            Timber.d("scannedDevice $scannedDevice")

            service.scanSpeakerSet.forEach { targetDevice ->
                if (scannedDevice.address == targetDevice.info.address) {
                    // A target no longer in the last registered set is skipped, so unregistered
                    // speakers are not mapped.
                    if (service.speakerDevices.any { it.info.address == targetDevice.info.address }) {
                        result.scanRecord?.let { scanRecord ->
                            val msd = scanRecord.manufacturerSpecificData
                            if (msd != null) {
                                // Every manufacturer entry of at least six bytes is used. If
                                // several qualify, the last one overwrites the map entry.
                                for (index in 0 until msd.size()) {
                                    val value = msd.valueAt(index)

                                    if (value.size >= 6) {
                                        // 제조사 데이터의 앞 6바이트를 A2DP 주소로 사용합니다.
                                        val macAddress = "%02X:%02X:%02X:%02X:%02X:%02X".format(
                                            value[0], value[1], value[2], value[3], value[4], value[5]
                                        )
                                        Timber.d("a2dpAddressPairBleDeviceStatusMap[$macAddress] = ${targetDevice.info.address}")
                                        service.a2dpAddressDeviceMap[macAddress] = targetDevice

                                        val connectedDevice = service.bluetoothProfile?.connectedDevices?.find { bluetoothDevice ->
                                            bluetoothDevice.address == macAddress
                                        }

                                        // A speaker already connected over A2DP gets no new
                                        // broadcast, so it is connected here instead.
                                        if (connectedDevice != null) {
                                            connectedFlag.element = true
                                            targetDevice.connect()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The address is recorded even when it matched no target, so it is not checked again
            // during this scan.
            scannedAddresses.add(scannedDevice.address)
        }
    }
}
