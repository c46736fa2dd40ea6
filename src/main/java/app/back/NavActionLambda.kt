package app.back

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.GameNav
import com.calvoto.fyardage.ui.navigation.MainTabNav
import com.calvoto.fyardage.ui.navigation.RootNav
import app.home.lambdas.PopUpToMainOptions
import app.ui.permission.PopUpToLambda

/**
 * Actions 0 to 21 and 24 to 28 each pop one entry. 22 and 23 navigate with pop-up options, and any
 * other value goes to sign-in.
 */
class NavActionLambda(private val navController:NavHostController, private val action:Int = 0) : Function0<Unit> {
    override fun invoke() {
        val controller = navController
        when(action){
            0 -> controller.popBackStack()
            1 -> controller.popBackStack()
            2 -> controller.popBackStack()
            3 -> controller.popBackStack()
            4 -> controller.popBackStack()
            5 -> controller.popBackStack()
            6 -> controller.popBackStack()
            7 -> controller.popBackStack()
            8 -> controller.popBackStack()
            9 -> controller.popBackStack()
            10 -> controller.popBackStack()
            11 -> controller.popBackStack()
            12 -> controller.popBackStack()
            13 -> controller.popBackStack()
            14 -> controller.popBackStack()
            15 -> controller.popBackStack()
            16 -> controller.popBackStack()
            17 -> controller.popBackStack()
            18 -> controller.popBackStack()
            19 -> controller.popBackStack()
            20 -> controller.popBackStack()
            21 -> controller.popBackStack()
            // The {route} placeholder in the game route is replaced with the finish route before
            // navigating.
            22 -> controller.navigate(RootNav.Game.route.replace("{route}", GameNav.Finish.route), PopUpToMainOptions.popToMainSecond)
            23 -> controller.navigate(MainTabNav.Rounds.route, PopUpToMainOptions.popToHomeTab)
            24 -> controller.popBackStack()
            25 -> controller.popBackStack()
            26 -> controller.popBackStack()
            27 -> controller.popBackStack()
            28 -> controller.popBackStack()
            else -> controller.navigate(RootNav.SignIn.route, PopUpToLambda.POP_PERMISSION)
        }
    }
}
