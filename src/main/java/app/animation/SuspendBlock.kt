/*
 * Wraps a suspend block as a scope-taking lambda and ignores the scope.
 */
package app.animation

import kotlinx.coroutines.CoroutineScope

class SuspendBlock(private val block: suspend () -> Unit) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        block()
    }
}
