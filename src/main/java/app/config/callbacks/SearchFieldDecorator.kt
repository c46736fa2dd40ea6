/*
 * Builds the decoration around a text field: a white, pill-shaped row with the field and a hint
 * overlay on the left and a search icon on the right. The hint depends on the shared text state,
 * so it shows only while that state is empty. Tapping the icon passes the search callback, the
 * focus manager, the text state and 0 to SearchFieldClearFocusAction, which serves as the click
 * handler.
 */
package app.config.callbacks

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.lambda2.SearchFieldClearFocusAction
import com.calvoto.fyardage.R

/**
 * Decorator for search text field to handle focus and search actions.
 */
@Composable
internal fun SearchFieldDecorator(
    searchText: androidx.compose.runtime.MutableState<String>,
    onSearch: (String) -> Unit,
    focusManager: androidx.compose.ui.focus.FocusManager,
    innerTextField: @Composable () -> Unit,
) {
    // Clipping comes before the background so the white fill stays inside the rounded shape.
    // RoundedCornerShape(50) uses 50 percent corners, which gives fully round ends.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(50))
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the field all the width the icon leaves free.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            innerTextField()
            // Reading searchText.value here means typing recomposes this block. The hint
            // disappears after the first character and comes back when the text is cleared.
            if (searchText.value.isEmpty()) {
                // The hint is drawn after innerTextField, so it lies over the empty field at the
                // start edge.
                Text(
                    text = stringResource(R.string.device_search_hint),
                    color = Color.Gray,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        // The icon is tinted with the theme's primary color.
        Icon(
            imageVector = Icons.Outlined.Search,
            contentDescription = null,
            modifier = Modifier.clickable(
                onClick = SearchFieldClearFocusAction(
                    onSearch,
                    focusManager,
                    searchText,
                    0
                )
            ),
            tint = MaterialTheme.colorScheme.primary,
        )
    }
}
