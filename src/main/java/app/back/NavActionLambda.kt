/*
 * Runs one navigation step, chosen by an integer code fixed at construction. Codes 0 to 21 and 24
 * to 28, including the default 0, pop the back stack once. Code 22 navigates to the game finish
 * screen and code 23 to the rounds tab, each with preset pop-up options. Any other code, such as
 * -1 or 29, navigates to sign-in with the permission pop-up options.
 */
package app.back

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.GameNav
import com.calvoto.fyardage.ui.navigation.MainTabNav
import com.calvoto.fyardage.ui.navigation.RootNav
import app.home.lambdas.PopUpToMainOptions
import app.ui.permission.PopUpToLambda

class NavActionLambda(private val navController:NavHostController, private val action:Int = 0) : Function0<Unit> {
    override fun invoke() {
        when(action){
            // The Boolean from popBackStack is discarded, so a pop that removes nothing still ends
            // normally.
            0 -> navController.popBackStack()
            1 -> navController.popBackStack()
            2 -> navController.popBackStack()
            3 -> navController.popBackStack()
            4 -> navController.popBackStack()
            5 -> navController.popBackStack()
            6 -> navController.popBackStack()
            7 -> navController.popBackStack()
            8 -> navController.popBackStack()
            9 -> navController.popBackStack()
            10 -> navController.popBackStack()
            11 -> navController.popBackStack()
            12 -> navController.popBackStack()
            13 -> navController.popBackStack()
            14 -> navController.popBackStack()
            15 -> navController.popBackStack()
            16 -> navController.popBackStack()
            17 -> navController.popBackStack()
            18 -> navController.popBackStack()
            19 -> navController.popBackStack()
            20 -> navController.popBackStack()
            21 -> navController.popBackStack()
            // Builds the destination by replacing the {route} placeholder in the game route with
            // the finish route's text before navigating.
            22 -> navController.navigate(RootNav.Game.route.replace("{route}", GameNav.Finish.route), PopUpToMainOptions.popToMainSecond)
            23 -> navController.navigate(MainTabNav.Rounds.route, PopUpToMainOptions.popToHomeTab)
            24 -> navController.popBackStack()
            25 -> navController.popBackStack()
            26 -> navController.popBackStack()
            27 -> navController.popBackStack()
            28 -> navController.popBackStack()
            else -> navController.navigate(RootNav.SignIn.route, PopUpToLambda.POP_PERMISSION)
        }
    }
}
