package app.splash

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.calvoto.fyardage.ui.navigation.RootNav

class NavOptionsLambdas(private val kind: Int) : (Any?) -> Unit {

    fun applyNavOptions(builder: NavOptionsBuilder) {
        when (kind) {
            // Each odd kind k pops with the even instance k - 1. Any odd kind other than 1, 3 or 5
            // uses the sign-in one.
            // The permission screen keeps the splash under it: once every permission is granted it
            // pops back, and the splash starts again and routes on with the permissions granted.
            1, 5 -> builder.popUpTo(RootNav.Splash.route)
            3 -> builder.popUpTo(RootNav.Splash.route) { popUpSplashMain.configurePopUp(this) }
            else -> builder.popUpTo(RootNav.Splash.route) { popUpSplashSignIn.configurePopUp(this) }
        }
    }

    fun configurePopUp(builder: PopUpToBuilder) {
        // Inclusive also removes the Splash entry itself, so Back cannot return to the splash
        // screen.
        builder.inclusive = true
    }

    override fun invoke(p1: Any?) {
        // Even kinds expect a PopUpToBuilder and odd kinds a NavOptionsBuilder. Passing the other
        // type throws ClassCastException.
        if (kind % 2 == 0) configurePopUp(p1 as PopUpToBuilder)
        else applyNavOptions(p1 as NavOptionsBuilder)
    }

    companion object {
        val popUpSplash: NavOptionsLambdas = NavOptionsLambdas(0)
        val toPermission: NavOptionsLambdas = NavOptionsLambdas(1)
        val popUpSplashMain: NavOptionsLambdas = NavOptionsLambdas(2)
        val toMain: NavOptionsLambdas = NavOptionsLambdas(3)
        val popUpSplashAlt: NavOptionsLambdas = NavOptionsLambdas(4)
        val toPermissionAlt: NavOptionsLambdas = NavOptionsLambdas(5)
        val popUpSplashSignIn: NavOptionsLambdas = NavOptionsLambdas(6)
        val toSignIn: NavOptionsLambdas = NavOptionsLambdas(7)
    }
}
