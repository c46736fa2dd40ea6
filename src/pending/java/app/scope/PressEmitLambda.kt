/*
 * Suspend lambda that emits the stored press through `owner.p` when run. The coroutine scope
 * argument is unused.
 */
package app.scope

import androidx.compose.foundation.interaction.PressInteraction

import kotlinx.coroutines.CoroutineScope

import app.scope.c_2

class PressEmitLambda(
    @JvmField
    val owner: c_2,
    @JvmField
    val press: PressInteraction.Press,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        owner.p.emit(press)
    }
}
