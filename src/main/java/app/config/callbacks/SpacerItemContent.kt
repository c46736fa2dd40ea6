/*
 * Lazy-list item content that only adds 16 dp of vertical space, for use as a gap between list
 * items.
 */
package app.config.callbacks

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The LazyItemScope receiver lets this lambda be passed directly as an item block in a LazyColumn
 * or LazyRow.
 */
val SpacerItemContent: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
}
