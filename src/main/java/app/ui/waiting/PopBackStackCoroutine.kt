/*
 * Pops the navigation back stack and returns whether anything was popped.
 */
package app.ui.waiting

import androidx.navigation.NavHostController

internal suspend fun popBackStack(navController: NavHostController): Boolean {
    return navController.popBackStack()
}
