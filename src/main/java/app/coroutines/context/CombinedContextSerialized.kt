/*
 * Serialized form of a coroutine context: on deserialization, readResolve folds the stored
 * contexts left to right onto EmptyCoroutineContext, rebuilding one combined context.
 */
package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import java.io.Serializable

class CombinedContextSerialized(private val elements: Array<CoroutineContext>) : Serializable  {
    private fun readResolve(): Any {
        var result = EmptyCoroutineContext as CoroutineContext
        for (element in elements) {
            result = result.plus(element)
        }
        return result
    }
}
