/*
 * Lazy-list item that shows a centered progress spinner. As a LazyItemScope extension it can call
 * fillParentMaxSize, so the box fills the list's viewport, padded 16 dp. It must be emitted inside
 * an item block.
 */
package app.partnersearch.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object LoadingIndicatorItem {

    @Composable
    fun LazyItemScope.Content() {
        Box(
            modifier = Modifier
                .fillParentMaxSize()
                .padding(all = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
}
