/*
 * Builds a top-aligned column with one full-width clickable row per distance unit, and each click
 * hands that row's unit to onSelect. The column holds no selection state, so the caller must pass
 * the chosen unit back as selectedUnit for the highlight to move.
 */
package config.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.R

/**
 * Showing Distance Unit list by [forEach] function.
 * The selected unit is drawn in the primary color with a check icon.
 */
@Composable
fun DistanceUnitOptionsColumn(
    onSelect: (UserPreferences.Unit) -> Unit,
    selectedUnit: UserPreferences.Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        // Rows follow the declaration order of the Unit enum's entries, so a new entry gets its
        // own row with no change here.
        UserPreferences.Unit.entries.forEach { unit ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelect(unit) }
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
            ) {
                // The weight of 1 makes the label fill the width left after the icon, which pushes
                // the icon to the row's end.
                Text(
                    text = stringResource(unit.labelId),
                    modifier = Modifier.weight(1.0f),
                    color = if (unit == selectedUnit) MaterialTheme.colorScheme.primary else Color.White,
                )
                // Rows other than selectedUnit keep white text and show no icon.
                if (unit == selectedUnit) {
                    Icon(
                        imageVector = Icons.Outlined.CheckCircle,
                        contentDescription = stringResource(R.string.main_config_unit_selected),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
            }
        }
    }
}
