/*
 * Forwards to Ktor's internal receiveDeserializedBase, which reads the next incoming frame and
 * converts it to the typeInfo type using the given converter and charset.
 */
package app.websocket

import io.ktor.serialization.WebsocketContentConverter
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.InternalAPI
import io.ktor.websocket.WebSocketSession
import io.ktor.websocket.serialization.receiveDeserializedBase
import java.nio.charset.Charset

@OptIn(InternalAPI::class)
private suspend inline fun WebSocketSession.receiveDeserialized(
	typeInfo: TypeInfo,
	converter: WebsocketContentConverter,
	charset: Charset,
) = receiveDeserializedBase(
	typeInfo, converter, charset
)
