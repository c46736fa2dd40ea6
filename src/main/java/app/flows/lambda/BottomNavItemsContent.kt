/*
 * Draws one Material 3 navigation bar item per tab inside a RowScope. The tab whose route is in
 * the current destination's hierarchy is marked selected, and a click navigates to that tab. The
 * back stack is read as Compose state, so items recompose whenever the destination changes. Each
 * click first calls onNavigate, then navigates on the shared NavHostController.
 */
package app.flows.lambda

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.NavGraph.Companion.findStartDestination
import com.calvoto.fyardage.ui.navigation.MainTabNav

internal class BottomNavItemsContent(
    private val navController: NavHostController,
    private val navTabs: List<MainTabNav>,
    private val isSelectionEnabled: Boolean,
    private val onNavigate: () -> Unit,
) {
    @Composable
    operator fun RowScope.invoke() {
        // Observing the back stack as state makes the selection follow navigation; a null entry,
        // as before the graph is set, leaves every tab unselected.
        val navBackStackEntry = navController.currentBackStackEntryAsState().value
        val currentDestination = navBackStackEntry?.destination

        navTabs.forEach { mainTabNav ->
            // A tab is selected when its route appears anywhere in the current destination's hierarchy.
            val selected = currentDestination?.hierarchy?.any { it.route == mainTabNav.route } ?: false

            NavigationBarItem(
                selected = selected,
                onClick = {
                    onNavigate()
                    // One entry per tab: going back to a tab restores its state, and the start tab
                    // stays at the bottom of the stack.
                    navController.navigate(mainTabNav.route) {
                        // Pops every entry above the graph's start destination and saves the
                        // popped entries' state so it can be brought back later.
                        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                        // Reselecting the tab already on top reuses that entry instead of pushing
                        // a copy.
                        launchSingleTop = true
                        // Brings back the state saved for this route by an earlier popUpTo with
                        // saveState.
                        restoreState = true
                    }
                },
                icon = {
                    NavIconContent(currentDestination, mainTabNav)
                },
                label = {
                    NavLabelContent(mainTabNav)
                },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = MaterialTheme.colorScheme.primary,
                    selectedTextColor = MaterialTheme.colorScheme.primary,
                    indicatorColor = MaterialTheme.colorScheme.background,
                    unselectedIconColor = MaterialTheme.colorScheme.onBackground,
                    unselectedTextColor = MaterialTheme.colorScheme.onBackground,
                    disabledIconColor = Color.Gray,
                    disabledTextColor = Color.Gray,
                ),
            )
        }
    }
}
