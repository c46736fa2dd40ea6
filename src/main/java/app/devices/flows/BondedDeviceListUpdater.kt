/*
 * Keeps the service's bonded device list in step with one device's bond state as values arrive
 * from a flow: a bonded state adds the device once, and any other state removes it.
 */
package app.devices.flows

import com.calvoto.golfbuddydevicemanager.service.DorraVelDeviceService
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.ktx.state.BondState

class BondedDeviceListUpdater(
    private val service: DorraVelDeviceService,
    private val device: GBDevice
) : FlowCollector<BondState> {
    override suspend fun emit(value: BondState) {
        val isBonded = value.isBonded
        val bondedList = service.bondedDeviceList

        if (isBonded) {
            // Duplicates are detected by address, not by object identity, so another GBDevice
            // instance with the same address is not added again.
            val alreadyExists = bondedList.any { it.info.address == device.info.address }
            if (!alreadyExists) {
                bondedList.add(device)
            }
        } else {
            // Removal uses the list's equality for the device; if it is absent, nothing changes.
            bondedList.remove(device)
        }
    }
}
