/*
 * Draws the anchor row and the menu for an exposed dropdown: the selected text or a placeholder, a
 * dropdown icon, and the menu of options. The class implements a composable lambda on
 * ExposedDropdownMenuBoxScope, so an instance can be passed as a menu box's content. Open and
 * closed state lives in the caller's expandedState. This code reads it to show the menu and sets
 * it to false on dismiss, and the same state also goes to DropDownMenuItemsContent.
 */
package config.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import dropdown.DropDownMenuItemsContent

class DropDownRowMenuBox(
    private val expandedState: MutableState<Boolean>,
    private val selectedText: String?,
    private val placeholder: String,
    private val options: List<String>,
    private val onOptionSelected: (String) -> Unit,
) : @Composable ExposedDropdownMenuBoxScope.() -> Unit {
    @Composable
    override fun ExposedDropdownMenuBoxScope.invoke() {
        // menuAnchor ties the menu's position to this row, and End arrangement pushes the text and
        // icon to the right.
        Row(
            Modifier.Companion
                .fillMaxWidth()
                .menuAnchor(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When selectedText is null, the placeholder shows in gray; any non-null value shows
            // in the primary colour.
            Text(
                text = selectedText ?: placeholder,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = if (selectedText == null) Color.Gray else MaterialTheme.colorScheme.primary
                ),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_dropdown),
                contentDescription = null,
                tint = if (selectedText == null) Color.Gray else MaterialTheme.colorScheme.primary,
            )
            Spacer(modifier = Modifier.width(24.dp))
        }
        // The dismiss lambda is remembered with expandedState as its key, so one instance lasts
        // across recompositions until a different state object is passed.
        ExposedDropdownMenu(
            expanded = expandedState.value,
            onDismissRequest = remember(expandedState) { { expandedState.value = false } },
            content = DropDownMenuItemsContent(1, options, onOptionSelected, expandedState),
        )
    }
}
