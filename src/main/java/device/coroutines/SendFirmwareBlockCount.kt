/*
 * Tells the device how many 4096-byte blocks a firmware image spans and reports whether the fast
 * write succeeded.
 */
package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import kotlin.math.ceil

suspend fun GbWatchDevice.sendFirmwareBlockCount(size: Int): Boolean {
    // The count rounds up, so 10000 bytes gives 3, and toByte keeps only its low eight bits.
    return bleManager.fastWrite(
        GbWatchDevice.blockServiceUuid to GbWatchDevice.blockCharacteristic,
        byteArrayOf(
            0x01.toByte(),
            0x0F.toByte(),
            ceil(size / 4096.0).toInt().toByte()
        )
    ).isSuccess
}
