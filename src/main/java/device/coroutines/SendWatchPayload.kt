/*
 * Writes a file-transfer header to the watch, then suspends until the watch replies and returns
 * that reply. The device's shared send buffer receives a zero byte, then the payload size as an
 * int, then the text's bytes.
 */
package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SendWatchPayload(
    private val device: GbWatchDevice,
    private val payload: ByteArray,
    private val text: String,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val buffer = device.sendBuffer

        buffer.clear()
        buffer.put(0)

        device.sendBuffer.putInt(payload.size)
        device.sendBuffer.put(text.toByteArray())
        // After flip, remaining equals the bytes written: empty text gives 1 + 4 = 5 bytes.
        device.sendBuffer.flip()

        val writeBuffer = ByteArray(device.sendBuffer.remaining())
        device.sendBuffer.get(writeBuffer)

        // Clearing the reply slot before writing keeps an older reply from being returned.
        device.fileTransferReply00.set(null)

        device.bleManager.write(
            Pair(GbWatchDevice.FILE_TRANSFER_SERVICE_UUID, GbWatchDevice.FILE_TRANSFER_CHARACTERISTIC_UUID),
            writeBuffer,
        )

        // Poll until the watch has answered.
        while (true) {
            device.fileTransferReply00.getAndSet(null)?.let { return it }
            delay(100L)
        }
    }
}
