/*
 * Maps a connection status to true for every status other than GattReady.
 */
package app.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.base.ConnectionStatus

class GattNotReadyMapper {
    suspend operator fun invoke(status: ConnectionStatus): Boolean {
        return status !is ConnectionStatus.GattReady
    }
}
