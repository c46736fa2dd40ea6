/*
 * Adapts either an OutputStream or a WritableByteChannel to ktor's pooled Output. The public
 * constructor used records a mode flag beside a single Closeable target. Output calls flush with a
 * region of its buffer, and each mode writes that whole region to the target. closeDestination
 * uses the same flag to cast and close the target.
 */
package calnetix

import io.ktor.utils.io.bits.Memory
import io.ktor.utils.io.bits.sliceSafe
import io.ktor.utils.io.core.Output
import io.ktor.utils.io.core.internal.ChunkBuffer
import io.ktor.utils.io.pool.ObjectPool
import io.ktor.utils.io.streams.byteArrayPool

import java.io.Closeable
import java.io.OutputStream
import java.nio.channels.WritableByteChannel

class StreamOutput private constructor(pool: ObjectPool<ChunkBuffer>, private val mode: Int, private val target: Closeable) : Output(pool) {
    constructor(pool: ObjectPool<ChunkBuffer>, stream: OutputStream) : this(pool, MODE_STREAM, stream)
    constructor(channel: WritableByteChannel, pool: ObjectPool<ChunkBuffer>) : this(pool, MODE_CHANNEL, channel)

    override fun closeDestination() {
        when (mode) {
            MODE_STREAM -> (target as OutputStream).close()
            else -> (target as WritableByteChannel).close()
        }
    }

    override fun flush(source: Memory, offset: Int, length: Int) {
        when (mode) {
            MODE_STREAM -> {
                // A writable array-backed buffer is written straight from its backing array, with
                // arrayOffset added because the buffer may itself be a slice.
                if (source.buffer.hasArray() && !source.buffer.isReadOnly) {
                    (target as OutputStream).write(source.buffer.array(), source.buffer.arrayOffset() + offset, length)
                } else {
                    // Otherwise the region is copied out in chunks through a pooled array. With a
                    // 4096-byte array, 10000 bytes go out as 4096, 4096 and 1808.
                    val array = byteArrayPool.borrow()
                    val buffer = source.buffer.sliceSafe(offset, length)
                    try {
                        while (true) {
                            val size = minOf(buffer.remaining(), array.size)
                            if (size == 0) break

                            buffer.get(array, 0, size)
                            (target as OutputStream).write(array, 0, size)
                        }
                    } finally {
                        // The borrowed array goes back to the pool even when a write throws.
                        byteArrayPool.recycle(array)
                    }
                }
            }
            else -> {
                val buffer = source.buffer.sliceSafe(offset, length)
                // A channel write may take only part of the slice, so the loop repeats until
                // nothing remains.
                while (buffer.hasRemaining()) { (target as WritableByteChannel).write(buffer) }
            }
        }
    }

    private companion object {
        /**
         * Any mode other than MODE_STREAM is handled as a channel.
         */
        const val MODE_CHANNEL = 0
        const val MODE_STREAM = 1
    }
}
