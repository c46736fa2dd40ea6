/*
 * Writes the given map type into the selection state through a snapshot flow; the provider reads
 * no snapshot state, so only its first value is emitted.
 */
package app.ui.compose2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.calvoto.fyardage.support.datastore.UserPreferences.MapType
import com.calvoto.fyardage.viewmodel.GameViewModel.RoundHoleInfo
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun MapTypeEffect(
    mapType: MapType,
    roundHoleInfo: RoundHoleInfo,
    mapTypeSelect: MutableState<MapType>,
) {
    snapshotFlow(MapTypeProvider(mapType))
        .distinctUntilChanged()
        .collect { mapTypeSelect.value = it }
}
