/*
 * Keeps the state of a suspended SemaphoreKt.withPermit call. semaphore, action and result persist
 * in fields, and invokeSuspend re-enters withPermit with this frame.
 */
package coroutines.locks

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.SemaphoreKt

class WithPermitContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField
    var semaphore: Semaphore? = null

    @JvmField
    var action: Function0<Any?>? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // the sign bit marks this call as a resumption
        this.label = label or Int.MIN_VALUE

        return SemaphoreKt.withPermit(null, null, this)
    }
}
