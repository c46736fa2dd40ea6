package app.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.base.ConnectionStatus

class GattNotReadyMapper {
    suspend operator fun invoke(it: ConnectionStatus): Boolean {
        // True for every connection status other than GattReady.
        return it !is ConnectionStatus.GattReady
    }
}
