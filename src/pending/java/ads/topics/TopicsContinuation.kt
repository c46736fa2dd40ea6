/*
 * Resumable state object for a TopicsManagerImplCommon call. On each resume it stores the incoming
 * result, flags its label and calls TopicsManagerImplCommon.a again with the stored manager and
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ads.topics

import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation da API de tópicos.
 */
class TopicsContinuation(
    val manager: TopicsManagerImplCommon,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    lateinit var savedManager: TopicsManagerImplCommon
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the top bit and keeps the others, so label 1 becomes
        // -2147483647.
        label = label or Int.MIN_VALUE
        return TopicsManagerImplCommon.a(manager, null, this)
    }
}
