/*
 * Keeps the state of a suspended ContentNegotiation.convertRequest call. Its fields hold that
 * call's working values across suspension points. On resume, invokeSuspend records the outcome,
 * flags the label and re-enters convertRequest with this frame, so work continues from the saved
 * step.
 */
package contentnegotiation.convert

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ConvertRequestContinuation(
    @JvmField val negotiation: ContentNegotiation,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField
    var request: HttpRequestBuilder? = null

    @JvmField
    var requestBody: Any? = null

    @JvmField
    var contentType: ContentType? = null

    @JvmField
    var converters: List<Any?>? = null

    @JvmField
    var converterIterator: Iterator<Any?>? = null

    @JvmField
    var registration: ContentNegotiation.Config.ConverterRegistration? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The delivered value or failure is stored so that convertRequest can read it after
        // re-entry.
        this.result = result
        // the sign bit marks this call as a resumption
        this.label = label or Int.MIN_VALUE

        return this.negotiation.convertRequest(null, null, this)
    }
}
