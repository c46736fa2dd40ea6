/*
 * Supplies a header-builder action that adds no headers.
 */
package channelcopy

import io.ktor.http.HeadersBuilder

internal object EmptyHeadersBuilderAction : (HeadersBuilder) -> Unit {
    override fun invoke(headersBuilder: HeadersBuilder) = Unit
}
