/*
 * Composable that renders RoundHoleSelector with all its arguments passed through unchanged and in
 * the same order, adding no state of its own.
 */
package app.round.ui

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.ui.screen.main.game.round.RoundHoleSelector

@Composable
fun RoundHoleSelectorContent(
    roundInfo: RoundInfo,
    enabled: Boolean,
    holeIndex: Int,
    onSelect: (Int) -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    RoundHoleSelector(roundInfo, enabled, holeIndex, onSelect, onConfirm, onCancel)
}
