/*
 * Wraps the tab items in a Material 3 navigation bar with the theme background color, sized to the
 * intrinsic minimum height of its content. Every constructor value is passed unchanged to
 * BottomNavItemsContent.
 */
package app.flows.lambda

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.MainTabNav

internal class BottomNavigationBarContent(
    private val navController: NavHostController,
    private val navTabs: List<MainTabNav>,
    private val isSelectionEnabled: Boolean,
    private val onNavigate: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        NavigationBar(
            modifier = Modifier.height(IntrinsicSize.Min),
            containerColor = MaterialTheme.colorScheme.background,
            content = {
                with(BottomNavItemsContent(navController, navTabs, isSelectionEnabled, onNavigate)) { invoke() }
            }
        )
    }
}
