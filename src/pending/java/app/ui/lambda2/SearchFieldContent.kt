/*
 * Draws the decoration around a text field's editable area. It lays out a white, pill-shaped row
 * that holds the inner text field, shows a gray placeholder over the field while the query is
 * empty, and ends with a search icon. Its type matches the decorationBox slot of a basic text
 * field, which passes innerTextField in. Tapping the icon runs SearchFieldClearFocusAction with
 * the same query state, which sends the current text to onQueryChange and then clears focus.
 */
package app.ui.lambda2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

// ── SearchFieldContent ──
internal class SearchFieldContent(
    private val query: MutableState<String>,
    private val focusManager: FocusManager,
    private val onQueryChange: (String) -> Unit,
) : @Composable (innerTextField: @Composable () -> Unit) -> Unit {
    /**
     * RoundedCornerShape(50) is a percentage, so each corner's radius is half the row's height.
     * Clipping before the background keeps the white fill inside that shape.
     */
    @Composable
    override operator fun invoke(innerTextField: @Composable () -> Unit) = run { Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(50))
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Text field with placeholder, filling the remaining width
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Drawn first so that the placeholder, placed after it in the same Box, appears on top
            // of the empty field.
            innerTextField()
            // Reading the state here recomposes on each edit: the placeholder disappears at the
            // first typed character and comes back when the text is cleared.
            if (query.value.isEmpty()) {
                Text(
                    stringResource(2131820748),
                    color = Color.Gray,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        // Search icon: passes the query on and clears focus
        Icon(
            imageVector = Icons.Outlined.Search,
            contentDescription = null,
            modifier = Modifier.clickable(
                onClick = SearchFieldClearFocusAction(
                    onQueryChange, focusManager, query, 0,
                ),
            ),
            tint = MaterialTheme.colorScheme.primary,
        )
    } }
}
