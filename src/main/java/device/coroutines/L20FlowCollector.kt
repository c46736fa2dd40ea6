/*
 * Collects an L20 device's data flow with an L20DataCollector bound to that same device,
 * suspending while collection runs.
 */
package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.L20DataCollector
import com.calvoto.golfbuddydevicemanager.service.device.L20Device

class L20FlowCollector(
    private val device: L20Device
) {
    suspend fun run() {
        device.dataFlow.collect(L20DataCollector(device))
    }
}
