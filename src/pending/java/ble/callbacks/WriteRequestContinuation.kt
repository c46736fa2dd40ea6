/*
 * Resumable state object for the Nordic BLE WriteRequest.suspend helper. Each resume stores the
 * result and calls that function again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ble.callbacks

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import no.nordicsemi.android.ble.WriteRequest
import no.nordicsemi.android.ble.ktx.suspend

/**
 * Continuation do WriteRequest.suspend.
 */
class WriteRequestContinuation(
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    var resultHolder: Ref.ObjectRef<Any?>? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR keeps the low bits and sets the sign bit, so label 2 becomes -2147483646.
        this.label = this.label or Int.MIN_VALUE
        // Reentra em suspend com esta continuation
        return (WriteRequest::suspend as (WriteRequest?, Continuation<Any?>) -> Any?)(null, this)
    }
}
