/*
 * Wraps DistanceUnitConfigDialog and passes it the current unit and the selection callback
 * unchanged, in that order.
 */
package config.ui.compose

import androidx.compose.runtime.Composable

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.config.DistanceUnitConfigDialog

@Composable
fun SemanticsOwnerHolder(
    unit: UserPreferences.Unit,
    onSelect: (UserPreferences.Unit) -> Unit,
) {
    DistanceUnitConfigDialog(
        unit,
        onSelect,
    )
}
