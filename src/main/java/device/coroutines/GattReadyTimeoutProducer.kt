/*
 * Waits up to 30 seconds for a device to drop and then come back GATT-ready. The collector sends
 * true on success, and a timeout sends false instead. Either way, the producer then suspends until
 * its channel is closed.
 */
package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.jvm.internal.Ref

class GattReadyTimeoutProducer(
    private var scope: ProducerScope<Boolean>,
    private var device: GbWatchDevice
) {
    suspend fun run() {
        // withTimeoutOrNull yields null only when the time runs out, because collect returns Unit.
        withTimeoutOrNull(30 * 1000L) {
            val sawDisconnect = Ref.BooleanRef()
            device.bleManager.connectionStatusFlow.collect(
                ConnectionStatusCollector(
                    sawDisconnect, scope
                )
            )
        } ?: run {
            // timeout occurs
            scope.trySend(false)
            scope.close()
        }
        scope.awaitClose()
    }
}
