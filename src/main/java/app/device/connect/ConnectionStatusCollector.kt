/*
 * Turns each connection status of one device into dialog and phase changes, using the dialog's
 * visibility as the marker of an attempt in progress. Connecting shows the dialog. A failure
 * status while the dialog is shown ends the attempt once. GattReady stores the pairing in
 * DataStore, registers the device with the device manager, sets the time on a VoiceXLDevice and
 * closes the dialog. The outcome is reported either through the phase or through the onConnected
 * callback.
 */
package app.device.connect

import android.content.Context
import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.support.datastore.VoiceXLPair
import com.calvoto.fyardage.support.datastore.voiceXLPairPreferences
import com.calvoto.fyardage.ui.screen.main.device.connect.ConnectionPhase
import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice
import com.calvoto.golfbuddydevicemanager.service.device.base.ConnectionStatus
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import java.time.LocalTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ConnectionStatusCollector(
    private val targetDevice: GBDevice,
    private val connectingDevice: GBDevice,
    private val onConnectFailed: (GBDevice?) -> Unit,
    private val context: Context,
    private val voiceXLAddress: String?,
    private val onConnected: () -> Unit,
    private val showingDialog: MutableState<Boolean>,
    private val phaseState: MutableState<ConnectionPhase>
) : FlowCollector<ConnectionStatus> {
    /**
     * Because emit suspends until handling ends, the next status is not handled until update has
     * finished.
     */
    override suspend fun emit(value: ConnectionStatus) = handleStatus(value)

    suspend fun handleStatus(status: ConnectionStatus) {
        Timber.d("##### device.connectionStatusFlow $status")
        // Only targetDevice's logging uses it here; all actions apply to connectingDevice.
        Timber.d("##### connecting device $targetDevice")
        Timber.d("##### connecting device $connectingDevice")
        when (status) {
            is ConnectionStatus.Connecting -> {
                showingDialog.value = true
            }
            is ConnectionStatus.ConnectionRefused,
                is ConnectionStatus.DeviceFailedToConnect, is ConnectionStatus.Disconnected -> {
                // Clearing the flag here makes repeated failure statuses count only once. Statuses
                // that arrive after a successful update are ignored as well.
                if (showingDialog.value) {
                    showingDialog.value = false
                    connectingDevice.disconnect()
                    // The callback is always given null here.
                    onConnectFailed(null)
                    phaseState.value = ConnectionPhase.ConnectFailed
                }
            }
            is ConnectionStatus.GattReady -> {
                update()
            }
            else -> Unit
        }
    }

    /**
     * Steps run in a fixed order: store the pairing, register, set the time, close the dialog,
     * report.
     */
    private suspend fun update() {
        // Store the pairing before the device is registered
        when (connectingDevice) {
            is VoiceXLDevice -> {
                // Adding to a set leaves it unchanged if an equal pair is already stored. A new
                // speaker starts with no remote.
                context.voiceXLPairPreferences.updateData { pref ->
                    pref.copy(pairSet = pref.pairSet.toMutableSet().apply {
                        add(VoiceXLPair(connectingDevice.info.address, null))
                    })
                }
            }
            is VoiceXLRCDevice -> voiceXLAddress?.let { address ->
                // The speaker's pair is dropped first, in its own update: a pair compares by its
                // speaker alone, so a set that only swaps the remote would equal the stored one and
                // DataStore would not write it.
                context.voiceXLPairPreferences.updateData { pref ->
                    pref.copy(pairSet = pref.pairSet.toMutableSet().apply {
                        removeIf { it.speakerAddress == address }
                    })
                }
                context.voiceXLPairPreferences.updateData { pref ->
                    pref.copy(pairSet = pref.pairSet + VoiceXLPair(address, connectingDevice.info.address))
                }
            }
            else -> Unit
        }
        // Registration comes only after the pairing updates above have completed.
        GBDeviceManager.registerDevice(connectingDevice)
        Timber.d("##### device.register()")

        when (connectingDevice) {
            is VoiceXLDevice -> {
                // The time request waits 500 ms after registration.
                delay(500)
                connectingDevice.requestSetTime(LocalTime.now())
            }
            else -> Unit
        }
        // Closing the dialog also stops handleStatus from turning a later Disconnected into
        // ConnectFailed.
        showingDialog.value = false
        // A speaker reports success through the phase; every other device calls onConnected
        // instead.
        when (connectingDevice) {
            is VoiceXLDevice -> phaseState.value = ConnectionPhase.Connected
            else -> onConnected()
        }
    }
}
