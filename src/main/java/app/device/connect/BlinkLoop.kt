/*
 * Runs until its coroutine is cancelled, so the first flip of visible comes one full interval
 * after the loop starts.
 */
package app.device.connect

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** 600ms 간격으로 블링크 상태를 토글 */
suspend fun CoroutineScope.BlinkLoop(visible: MutableState<Boolean>) {
    while (isActive) {
        delay(600)
        visible.value = !visible.value
    }
}
