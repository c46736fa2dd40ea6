/*
 * Turns each emitted settings value into the service's set of managed speaker devices. Each
 * registered entry is resolved to a Bluetooth device and a managed device, and registration is
 * started for it. The resulting set is then stored and published, and emit suspends until every
 * started registration finishes.
 */
package app.devices.flows

import com.calvoto.golfbuddydevicemanager.service.DorraVelDeviceService
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import com.calvoto.golfbuddydevicemanager.support.datastore.LibrarySettings
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects LibrarySettings events and processes the list of registered devices.
 */
class LibrarySettingsCollector(private val service: DorraVelDeviceService) : FlowCollector<LibrarySettings> {
    override suspend fun emit(value: LibrarySettings) {

        val deferredStatus = mutableListOf<Deferred<Any?>>()
        val registeredDeviceSetFlow = service.registeredDeviceSetFlow
        val devices = mutableListOf<GBDevice>()
        for (device in value.registeredDevices) {
            val btDevice = service.bluetoothAdapter.getRemoteDevice(device.second)!!
            val managedDevice = service.getManagedDevice(device.first, btDevice)
            // Only registrations that return a Deferred are awaited, so a null result adds nothing
            // to wait on.
            service.initRegisterDevice(managedDevice)?.let {
                deferredStatus.add(it)
            }
            devices.add(managedDevice)
        }
        val deviceSet = devices.toSet()
        service.speakerDevices = deviceSet
        registeredDeviceSetFlow.tryEmit(deviceSet)
        // The set is published before this wait, and awaitAll rethrows the first failure.
        deferredStatus.awaitAll()
    }
}
