/*
 * Returns the stored byte array on each call, either as a packet or as a byte iterator, chosen by
 * kind.
 */
package app.http.form

import io.ktor.utils.io.core.buildPacket
import io.ktor.utils.io.core.writeFully
import kotlin.collections.asUByteArray

class BytesSupplier(private val bytes: ByteArray, private val kind: Int) : Function0<Any?> {
    @OptIn(ExperimentalUnsignedTypes::class)
    override fun invoke(): Any? {
        // Kind 0 builds a packet, kind 1 iterates signed bytes, and any other kind iterates
        // unsigned bytes.
        return when (kind) {
            0 -> buildPacket { writeFully(bytes) }
            1 -> bytes.iterator()
            else -> bytes.asUByteArray().iterator()
        }
    }
}
