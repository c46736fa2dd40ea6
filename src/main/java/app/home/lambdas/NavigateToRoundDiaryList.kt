/*
 * Function object that, when invoked, navigates the held NavHostController to
 * RootNav.RoundDiaryList's route.
 */
package app.home.lambdas

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.RootNav

class NavigateToRoundDiaryList(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(RootNav.RoundDiaryList.route)
    }
}
