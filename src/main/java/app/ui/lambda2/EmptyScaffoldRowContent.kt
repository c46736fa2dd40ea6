package app.ui.lambda2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * It holds no state, so one shared instance serves every caller.
 */
internal object EmptyScaffoldRowContent {
    // Intentionally draws nothing in the scaffold's row slot
    @Composable
    operator fun RowScope.invoke() {
    }
}
