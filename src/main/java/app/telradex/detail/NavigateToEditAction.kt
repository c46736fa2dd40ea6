/*
 * Navigates to the TelraDexEdit route after replacing each "{clubId}" placeholder in it with the
 * given id, such as 42.
 */
package app.telradex.detail

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.RootNav

public class NavigateToEditAction(private val navController: NavHostController) : (Int) -> Unit {

    override fun invoke(clubId: Int) {
        navController.navigate(RootNav.TelraDexEdit.route.replace("{clubId}", clubId.toString()))
    }
}
