/*
 * Adds one lazy-list row per state, in the given order, each drawn by StateListItemContent with
 * the shared callback; sorting and scroll state belong to the caller.
 */
package app.statelist.lambdas

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.calvoto.fyardage.ui.screen.main.courses.statelist.StateListItemContent
import com.valtatix.dorravel.serverlib.model.golfcourse.category.State

class LazyItemsBuilder(
    private val states: List<State>,
    private val itemContent: (State) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(states) { state ->
            StateListItemContent(state, itemContent)
        }
    }
}
