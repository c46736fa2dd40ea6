/*
 * Carries suspended state for BitmapFactoryDecoder.decode and, when resumed, re-enters decode with
 * itself as the continuation. The suppressions let this file use declarations that are normally
 * not visible, such as ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.imagedecode

import coil.decode.BitmapFactoryDecoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Semaphore

internal class BitmapDecodeContinuation(
    val decoder: BitmapFactoryDecoder,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var key: Any? = null
    var semaphore: Semaphore? = null
    var result: Any? = null
    var flags = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells decode that it is being resumed with this continuation
        flags = flags or Integer.MIN_VALUE
        val decode: suspend BitmapFactoryDecoder.() -> Any? = BitmapFactoryDecoder::decode
        // Returns the decode result directly, or COROUTINE_SUSPENDED if decode suspends again,
        // which ContinuationImpl passes up to its caller.
        return decode.startCoroutineUninterceptedOrReturn(decoder, this)
    }
}
