/*
 * Adapts a blocking ReadableByteChannel to ktor's pooled Input. The base class calls fill to read
 * bytes into a slice of its buffer memory, and calls closeSource to close the channel.
 */
package calnetix

import io.ktor.utils.io.bits.Memory
import io.ktor.utils.io.bits.sliceSafe
import io.ktor.utils.io.core.Input
import io.ktor.utils.io.core.internal.ChunkBuffer
import io.ktor.utils.io.pool.ObjectPool

import java.nio.channels.ReadableByteChannel
import java.nio.channels.SelectableChannel

import kotlin.ranges.coerceAtLeast

class ChannelInput(private val channel: ReadableByteChannel, pool: ObjectPool<ChunkBuffer>) :
    Input(pool = pool) {
    init {
        // Selectable channels in non-blocking mode are rejected at construction with
        // IllegalArgumentException.
        require(channel !is SelectableChannel || channel.isBlocking) {
            "Non-blocking channels are not supported"
        }
    }

    override fun closeSource() {
        channel.close()
    }

    override fun fill(destination: Memory, offset: Int, length: Int): Int {
        val target = destination.buffer.sliceSafe(offset, length)
        // The channel reports end of stream as -1, which is turned into zero bytes read.
        return channel.read(target).coerceAtLeast(0)
    }
}
