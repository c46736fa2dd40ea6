package app.ui.permission

import androidx.navigation.NavHostController
import app.ui.main.MainPermissionCollector
import com.calvoto.fyardage.ui.navigation.MainTabNav
import com.calvoto.fyardage.ui.navigation.RootNav
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Navigation actions: kind 0 opens the home tab, kind 1 starts the main-thread coroutine,
 * every other kind goes back.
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
        val i = this.kind
        val navHostController = this.navHostController
        when (i) {
            // Fills the {tabRoute} placeholder with the home tab route, so "main/{tabRoute}"-style
            // routes resolve to the home tab. The permission screen is dropped from the back
            // stack.
            0 -> navHostController.navigate(
                RootNav.Main.route.replace("{tabRoute}", MainTabNav.Home.route),
                PopUpToLambda.POP_PERMISSION_TO_MAIN
            )
            // Starts MainPermissionCollector in a new scope on the main dispatcher. The call
            // returns without waiting for it.
            1 -> CoroutineScope(Dispatchers.Main).launch(
                block = MainPermissionCollector(navHostController, null)
            )
            else -> navHostController.popBackStack()
        }
    }
}
