/*
 * Keeps the state of a suspended MutexKt.withLock call. mutex, owner, action and result live in
 * fields between suspensions, and invokeSuspend re-enters withLock with this frame.
 */
package coroutines.locks

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.MutexKt

class WithLockContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField
    var mutex: Mutex? = null

    @JvmField
    var owner: Any? = null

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

        return MutexKt.withLock(null, null, null, this)
    }
}
