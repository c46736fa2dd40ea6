/*
 * Feeds every value from the service's librarySettings data store into a LibrarySettingsCollector,
 * and observe suspends while that collection runs.
 */
package app.devices.flows

import com.calvoto.golfbuddydevicemanager.service.DorraVelDeviceService
import com.calvoto.golfbuddydevicemanager.support.datastore.librarySettings

class LibrarySettingsObserver(private val service: DorraVelDeviceService) {
    suspend fun observe() {
        service.librarySettings.data
            .collect(LibrarySettingsCollector(service))
    }
}
