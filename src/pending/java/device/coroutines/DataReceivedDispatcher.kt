/*
 * Routes incoming BLE data to a handler chosen by the integer kind fixed at construction, casting
 * target to the type that kind needs. Kinds 0 to 2 decode the payload as text and emit each match
 * of the device's command pattern into its data flow. Kind 3 reads key and status groups from each
 * match to set success flags. Kind 4 stores the raw Data in a reference, and any other kind sends
 * it into a producer channel.
 */
package device.coroutines

import android.bluetooth.BluetoothDevice
import com.calvoto.golfbuddydevicemanager.service.device.L20Device
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice
import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice
import java.nio.charset.Charset
import kotlinx.coroutines.channels.ProducerScope
import kotlin.jvm.internal.Ref
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import no.nordicsemi.android.ble.data.Data
import timber.log.Timber

class DataReceivedDispatcher(
    private val target: Any, private val kind: Int
) : DataReceivedCallback {
    override fun onDataReceived(device: BluetoothDevice, data: Data) {
        // If the target's type does not match the kind, the cast throws ClassCastException.
        when (kind) {
            0 -> {
                val device = target as L20Device
                val bytes = data.value
                // Null or empty payloads are dropped without logging or emitting anything.
                bytes?.takeIf { it.isNotEmpty() }?.let {
                    Timber.d("notifyCallback ${it[0]}")
                    // String(bytes) decodes with the platform default charset, the same charset
                    // kind 3 names explicitly.
                    val str = String(it)
                    device.commandPattern.findAll(str.trim())
                        .forEach { match ->
                            device.dataFlow.tryEmit(match)
                        }
                }
            }
            1 -> {
                val device = target as VoiceXLDevice
                val bytes = data.value
                bytes?.takeIf { it.isNotEmpty() }?.let {
                    Timber.d("notifyCallback ${it[0]}")
                    val str = String(it)
                    // Unlike kinds 0 and 2, each match is emitted paired with the whole Data
                    // packet it came from.
                    device.commandPattern.findAll(str.trim())
                        .forEach { match ->
                            device.dataFlow.tryEmit(match to data)
                        }
                }
            }
            2 -> {
                val device = target as VoiceXLRCDevice
                val bytes = data.value
                bytes?.takeIf { it.isNotEmpty() }?.let {
                    Timber.d("indicateCallback ${it[0]}")
                    val str = String(it)
                    val matchEvent = device.commandPattern.findAll(str.trim())
                    matchEvent.forEach { match ->
                        device.dataFlow.tryEmit(match)
                    }
                }
            }
            3 -> {
                val device = target as WearableDevice
                Timber.d("transmissionCallback")
                val bytes = data.value
                bytes?.takeIf { it.isNotEmpty() }?.let {
                    val msg = String(it, Charset.defaultCharset())
                    Timber.d("transmissionCallback $msg")
                    // Each match needs at least two capture groups: group 1 is the key and group 2
                    // the status.
                    device.commandPattern.findAll(msg.trim())
                        .forEach { match ->
                            val key = match.groupValues[1]
                            val status = match.groupValues[2]
                            when (key) {
                                "PUT,2" -> {
                                    Timber.d("PUT $status")
                                    // The flag becomes true only for the exact status OK, so any
                                    // other status, such as ERR, sets it false.
                                    device.putSucceeded.set(status == "OK")
                                }
                                "VXPCB" -> {
                                    Timber.d("VXPCB $status")
                                    device.vxpcbSucceeded.set(status == "OK")
                                }
                                "REQ,1" -> {
                                    // This key is only logged, and keys not listed here have no
                                    // effect at all.
                                    Timber.d("request ccid $status")
                                }
                            }
                        }
                }
            }
            4 -> {
                val set = target as Ref.ObjectRef<Any>
                // Each packet overwrites the last, so the reference holds only the most recent
                // one.
                set.element = data
            }
            else -> {
                val set = target as ProducerScope<Data>
                // trySend does not suspend, so a closed or full channel does not get the packet.
                set.trySend(data)
            }
        }
    }
}
