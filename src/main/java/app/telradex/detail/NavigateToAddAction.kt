/*
 * Click action that navigates to the TelraDexAdd route through the given navigation controller.
 */
package app.telradex.detail

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.RootNav

public class NavigateToAddAction(private val navController: NavHostController) : () -> Unit {

    override fun invoke() {
        navController.navigate(RootNav.TelraDexAdd.route)
    }
}
