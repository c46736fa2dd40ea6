/*
 * Keeps the state of a suspended ContentNegotiation.convertResponse call. url, result and label
 * persist between suspensions, and invokeSuspend re-enters convertResponse with this frame.
 */
package contentnegotiation.convert

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.Url

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ConvertResponseContinuation(
    @JvmField val negotiation: ContentNegotiation,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField
    var url: Url? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // the sign bit marks this call as a resumption
        this.label = label or Int.MIN_VALUE

        return this.negotiation.convertResponse(null, null, null, null, null, this)
    }
}
