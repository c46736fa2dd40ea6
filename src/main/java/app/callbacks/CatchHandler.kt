package app.callbacks

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/** Sets [completed] when the flow invokes this handler. */
class CatchHandler(@JvmField val completed: Ref.BooleanRef) :
    suspend (FlowCollector<*>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, cause: Throwable?) {
        // Only records that the handler ran; the throwable is ignored.
        completed.element = true
    }
}
