/*
 * True once a value exists or the channel is closed for reading.
 */
package content.deserialize

import io.ktor.utils.io.ByteReadChannel

internal suspend fun ChannelNotEmptyCheck(value: Any?, channel: ByteReadChannel): Boolean =
    value != null || channel.isClosedForRead
