/*
 * On game hole screens only, this turns the flag into a snapshot flow, drops nulls, and collects
 * the rest with a CourseCollector given the done callback and the boolean state.
 */
package app.round.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.calvoto.fyardage.ui.screen.main.game.round.HoleScreenType
import kotlinx.coroutines.flow.filterNotNull

internal class CollectHoleScreenLambda(
    private val screenType: HoleScreenType,
    private val flag: Boolean?,
    private val onDone: () -> Unit,
    private val state: MutableState<Boolean>
) {

    suspend operator fun invoke() {
        if (screenType != HoleScreenType.GAME) return
        snapshotFlow { flag }
            .filterNotNull()
            .collect(CourseCollector(onDone = onDone, state = state))
    }
}
