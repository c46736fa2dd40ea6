/*
 * Watches the selected hole and passes each new non-null value to a GreenSelectionCollector until
 * the caller is cancelled.
 */
package app.ui.compose2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.calvoto.fyardage.viewmodel.GameViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

suspend fun observeGreenView(
  selectedHoleState: MutableState<Int?>,
  roundHoleInfo: GameViewModel.RoundHoleInfo,
  greenZoomLevelState: MutableState<Int>
) {
  // Because deduplication runs before the null filter, a sequence such as 3, null, 3 delivers hole
  // 3 twice.
  snapshotFlow { selectedHoleState.value }.distinctUntilChanged().filterNotNull().collect(GreenSelectionCollector(roundHoleInfo, greenZoomLevelState))
}
