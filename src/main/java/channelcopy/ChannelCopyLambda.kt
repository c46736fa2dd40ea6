/*
 * Copies a ByteReadChannel into a WriterScope's channel through a pooled byte array and reports
 * the running byte count after each chunk. The array is borrowed for the whole copy and handed
 * back by useInstance.
 */
package channelcopy

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.WriterScope
import io.ktor.utils.io.pool.ByteArrayPool
import io.ktor.utils.io.pool.useInstance
import io.ktor.utils.io.readAvailable

internal class ChannelCopyLambda(
    private val limitBytes: Long?,
    private val channel: ByteReadChannel,
    private val onProgress: suspend (downloadedBytes: Long, totalBytes: Long) -> Unit
) : suspend WriterScope.() -> Unit {
    override suspend fun invoke(scope: WriterScope): Unit = ByteArrayPool.useInstance { buffer ->
        copyToSequenceWithProgress(scope, buffer)
    }

    private suspend fun copyToSequenceWithProgress(
        scope: WriterScope,
        buffer: ByteArray
    ) {
        var totalBytesMoved = 0L
        // A null limit reaches onProgress as a total of -1.
        val total = limitBytes ?: -1L
        while (!channel.isClosedForRead) {
            val readBytes = channel.readAvailable(buffer)
            scope.channel.writeFully(buffer, 0, readBytes)
            totalBytesMoved += readBytes
            onProgress(totalBytesMoved, total)
        }
        // Closing the output with the source's cause passes a read failure downstream, while a
        // null cause closes it normally.
        val cause = channel.closedCause
        scope.channel.close(cause)
        // An empty source that closed without error still gets one progress call, with 0 bytes.
        if (cause == null && totalBytesMoved == 0L) {
            onProgress(totalBytesMoved, total)
        }
    }
}
