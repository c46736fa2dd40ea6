/*
 * Holds the suspended state of CourseRequestCollector.handleCourseRequest. Its fields keep that
 * method's locals alive across suspension. On resume, it stores the result, sets the sign bit of
 * labelBits, and re-enters the method with this continuation. The suppressions allow it to extend
 * the standard library's internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class SuspendCallContinuation(val owner: CourseRequestCollector, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var ref: Ref.ObjectRef<*>? = null
    var entry: Any? = null
    var value: Any? = null
    var collection: Collection<*>? = null
    var iterator: Iterator<*>? = null
    var item: Any? = null
    var result: Any? = null
    var labelBits: Int = 0

    override fun invokeSuspend(data: Result<Any?>): Any? {
        this.result = data
        this.labelBits = this.labelBits or Int.MIN_VALUE
        return owner.handleCourseRequest(null, this)
    }
}
