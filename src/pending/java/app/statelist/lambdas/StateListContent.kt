/*
 * Lays out the body of the state list screen: a width-capped column holds a lazy list of states
 * sorted by preferred name, and an index of those names sits at the end edge and shares the same
 * list state. Both are built from the same sort, so index entries and list rows come in one order.
 * When states is null, only an empty index is shown.
 */
package app.statelist.lambdas

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.ui.component.DictionaryIndexView
import com.valtatix.dorravel.serverlib.model.golfcourse.category.State

class StateListContent(
    private val states: List<State>?,
    private val listState: LazyListState,
    private val itemContent: (State) -> Unit
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // CenterEnd pushes the index view to the end edge, while the column sets its own center
        // alignment.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentAlignment = Alignment.CenterEnd
        ) {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.Center)
                    .widthIn(max = 500.dp)
            ) {
                // For example, states Texas and Ohio become rows Ohio then Texas; with null states
                // no list is drawn.
                states
                    ?.sortedBy { it.preferredStateName }
                    ?.let {
                        LazyColumn(
                            state = listState,
                            content = LazyItemsBuilder(it, itemContent)
                        )
                    }
            }
            // Index of state names at the end edge, scrolling the list above
            DictionaryIndexView(
                states
                    ?.sortedBy { it.preferredStateName }
                    ?.map { it.preferredStateName }
                    ?: emptyList(),
                listState
            )
        }
    }
}
