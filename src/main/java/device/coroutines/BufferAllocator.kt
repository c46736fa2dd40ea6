/*
 * Supplies a new heap ByteBuffer of this size on each call, as a function object.
 */
package device.coroutines

import java.nio.ByteBuffer

object BufferAllocator : () -> ByteBuffer {
    // 10 MiB
    override fun invoke() = ByteBuffer.allocate(10485760)
}
