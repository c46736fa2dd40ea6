/*
 * Reports true through the producer once a device becomes GATT-ready after it was seen to
 * disconnect. The shared flag records the disconnect, and a GattReady status that arrives before
 * any disconnect is ignored.
 */
package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.base.ConnectionStatus
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import timber.log.Timber

class ConnectionStatusCollector(
    private var sawDisconnect: Ref.BooleanRef, private var producer: ProducerScope<Boolean>
) : FlowCollector<ConnectionStatus> {
    override suspend fun emit(value: ConnectionStatus) {
        if (value is ConnectionStatus.Disconnected) {
            Timber.d("#### Disconnected")
            sawDisconnect.element = true
        } else if (value is ConnectionStatus.GattReady) {
            if (sawDisconnect.element) {
                Timber.d("#### GattReady")
                producer.trySend(true)
                // Closing the channel ends the wait in the producer after this single result.
                producer.close()
            }
        }
    }
}
