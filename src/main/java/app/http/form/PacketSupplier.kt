/*
 * Acts on a stored source by kind: kinds 0 and 1 give a packet to read, kind 2 closes it, and
 * other kinds return the source as is.
 */
package app.http.form

import io.ktor.utils.io.core.ByteReadPacket
import io.ktor.utils.io.core.Input

class PacketSupplier(private val source: Any?, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0, 1 -> readPacket()
            2 -> {
                (source as ByteReadPacket).close()
                Unit
            }
            else -> source
        }
    }

    fun readPacket(): Input {
        return when (kind) {
            // Kind 0 needs a byte array; any other kind needs a ByteReadPacket.
            0 -> ByteReadPacket(source as ByteArray)
            else -> (source as ByteReadPacket).copy()
        }
    }
}
