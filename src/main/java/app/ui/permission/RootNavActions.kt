/*
 * Runs a navigation action chosen by kind: kind 0 opens the main route on the home tab, and any
 * other kind pops the back stack.
 */
package app.ui.permission

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.MainTabNav
import com.calvoto.fyardage.ui.navigation.RootNav
import kotlin.jvm.internal.Lambda

/**
 * Navigation actions: kind 0 opens the home tab, every other kind goes back.
 */
class RootNavActions(
    navHostController: NavHostController,
    kind: Int,
) : Lambda<Unit>(0), () -> Unit {
    @JvmField
    val kind: Int = kind

    @JvmField
    val navHostController: NavHostController = navHostController

    override fun invoke() {
        when (kind) {
            // POP_PERMISSION_TO_MAIN pops the permission entry inclusively, so going back does not
            // return to it.
            0 -> navHostController.navigate(
                RootNav.Main.route.replace("{tabRoute}", MainTabNav.Home.route),
                PopUpToLambda.POP_PERMISSION_TO_MAIN
            )
            else -> navHostController.popBackStack()
        }
    }
}
