/*
 * Holds the saved channel, type info, result and resume state for a suspended deserialize call,
 * and re-enters that call when resumed. The file-level suppressions let it extend the standard
 * library's internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package content.deserialize

import io.ktor.serialization.ContentConverter
import io.ktor.serialization.deserialize
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DeserializeContinuation(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var channel: ByteReadChannel? = null

    var typeInfo: TypeInfo? = null

    var result: Result<Any?>? = null

    var resumeState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The parameter shadows the field, so this. is needed to store it.
        this.result = result
        // Sets the sign bit and keeps the other bits, so 2 becomes Int.MIN_VALUE + 2.
        resumeState = resumeState or Int.MIN_VALUE
        // Resumes deserialize; its saved state is read back from this continuation, so the arguments are null
        @Suppress("UNCHECKED_CAST")
        val resume = (List<ContentConverter>::deserialize)
            as (Any?, Any?, Any?, Any?, Continuation<Any?>) -> Any?
        return resume(
            null,
            null,
            null,
            null,
            this
        )
    }

}
