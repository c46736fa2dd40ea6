/*
 * Switches the UI to a newly chosen device when a connect action is clicked, with the whole body
 * run through the event cutter. It points the caller at the device and starts collecting the
 * device's connection status into a ConnectionStatusCollector. If the Boolean in the pair is true,
 * it also starts a 15-second watchdog and reports the device as bonded. Otherwise it moves the
 * phase to BondSystem. The connect and bond jobs live in shared refs, so each click cancels the
 * previous click's jobs before starting its own.
 */
package app.device.connect

import android.content.Context
import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.ui.screen.main.device.connect.ConnectionPhase
import com.calvoto.golfbuddydevicemanager.service.device.base.ConnectionStatus
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import timber.log.Timber

class ConnectDeviceClickAction(
    private val context: Context,
    private val dialogState: MutableState<Boolean>,
    private val phaseState: MutableState<ConnectionPhase>,
    private val eventCutter: MultipleEventsCutter,
    private val device: GBDevice,
    private val address: String?,
    private val devicePair: Pair<GBDevice, Boolean>,
    private val onBefore: () -> Unit,
    private val onDone: () -> Unit,
    private val onDeviceChanged: (GBDevice?) -> Unit,
    private val onBonded: (GBDevice?) -> Unit,
    private val connectJob: Ref.ObjectRef<Job?>,
    private val bondJob: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        eventCutter.processEvent {
            onBefore()
            Timber.d("##### onChangeConnectingDevice ${devicePair.first}")
            // Hiding the dialog first matters because the collector only treats a failure status
            // as a failed attempt while the dialog is showing. A stale Disconnected that arrives
            // before Connecting is therefore ignored.
            dialogState.value = false
            onDeviceChanged(devicePair.first)
            // Only one collection may drive the shared dialog and phase states, so the previous
            // click's collector is stopped first.
            connectJob.element?.let { job ->
                if (!job.isCancelled) {
                    job.cancel()
                }
            }

            // The collection runs until the flow completes or the next click cancels it, and the
            // job is kept for that cancellation.
            connectJob.element = scope.launch {
                devicePair.first.connectionStatusFlow.collect(
                    ConnectionStatusCollector(
                        targetDevice = device,
                        connectingDevice = devicePair.first,
                        onConnectFailed = { onDeviceChanged(null) },
                        context = context,
                        voiceXLAddress = address,
                        onConnected = { onDone() },
                        showingDialog = dialogState,
                        phaseState = phaseState
                    )
                )
            }

            // The Boolean in the pair picks the path: true means bonding is already done, false
            // sends the user to the system bonding phase.
            if (devicePair.second) {
                bondJob.element?.let { job ->
                    if (!job.isCancelled) {
                        job.cancel()
                    }
                }
                // Drop the connection if the device is not ready after 15 seconds
                bondJob.element = scope.launch {
                    delay(15_000)
                    // Only the first value emitted after the wait is checked; anything but
                    // GattReady, including null from an empty flow, disconnects.
                    when (devicePair.first.connectionStatusFlow.firstOrNull()) {
                        is ConnectionStatus.GattReady -> Unit
                        else -> {
                            Timber.d("disconnect !!!!")
                            devicePair.first.disconnect()
                        }
                    }
                }
                // Runs at once, without waiting for the watchdog's result.
                onBonded(devicePair.first)
            } else {
                phaseState.value = ConnectionPhase.BondSystem
            }
        }
    }
}
