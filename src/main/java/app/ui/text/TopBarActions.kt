package app.ui.text

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.ui.compose2.BackIconLambda

/**
 * The top bar's navigation slot: the back icon, which calls onNavigate, while visible.
 */
@Composable
fun TopBarActions(visible: Boolean, onNavigate: () -> Unit) {
    if (visible) {
        IconButton(onClick = onNavigate, content = BackIconLambda.backIconInstance)
    }
}
