/*
 * Collects one device's bonding state flow, passing every state to BondedListSync.
 */
package app.devices.flows

import com.calvoto.golfbuddydevicemanager.service.DorraVelDeviceService
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice

class BondingStateWatcher(
    private val service: DorraVelDeviceService,
    private val device: GBDevice
) {
    suspend fun watchBondingState() {
        // Suspends until the flow ends or the caller is cancelled.
        device.bondingStateFlow.collect(BondedListSync(service, device))
    }
}
