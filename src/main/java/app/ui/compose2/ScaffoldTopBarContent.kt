/*
 * Builds a Material 3 top app bar. The caller supplies the title and the trailing action content,
 * and the navigation slot shows TopBarActions driven by visible and onNavigate.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.text.TopBarActions

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScaffoldTopBarContent(
    visible: Boolean,
    title: @Composable () -> Unit,
    topBarContent: @Composable (RowScope.() -> Unit),
    containerColor: Color,
    onNavigate: () -> Unit,
) {
    // Only the container color is overridden; every other bar color keeps its TopAppBarDefaults
    // value.
    TopAppBar(
        title = title,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = containerColor,
        ),
        navigationIcon = {
            TopBarActions(
                visible,
                onNavigate,
            )
        },
        actions = topBarContent,
    )
}
