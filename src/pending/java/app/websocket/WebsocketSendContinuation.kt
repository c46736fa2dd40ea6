/*
 * Forwards to Ktor's internal sendSerializedBase, which serializes data as the typeInfo type using
 * the given converter and charset and sends the result on the session.
 */
package app.websocket

import io.ktor.serialization.WebsocketContentConverter
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.InternalAPI
import io.ktor.websocket.WebSocketSession
import io.ktor.websocket.serialization.sendSerializedBase
import java.nio.charset.Charset

@OptIn(InternalAPI::class)
private suspend inline fun WebSocketSession.sendSerialized(
	data: Any?,
	typeInfo: TypeInfo,
	converter: WebsocketContentConverter,
	charset: Charset,
) = sendSerializedBase(
	data, typeInfo, converter, charset
)
