/*
 * Navigation option blocks that pop the back stack to a target before navigating; the four
 * popToMain instances target the main root route and popToHomeTab the home tab.
 */
package app.home.lambdas

import androidx.navigation.NavOptionsBuilder

import com.calvoto.fyardage.ui.navigation.MainTabNav
import com.calvoto.fyardage.ui.navigation.RootNav

internal class PopUpToMainOptions private constructor(private val variant: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        when (variant) {
            // popUpTo with default options keeps the target itself and removes only entries above
            // it.
            0, 1, 2, 3 -> builder.popUpTo(RootNav.Main.route)
            else -> builder.popUpTo(MainTabNav.Home.route)
        }
    }

    companion object {
        val popToMainFirst = PopUpToMainOptions(0)
        val popToMainSecond = PopUpToMainOptions(1)
        val popToMainThird = PopUpToMainOptions(2)
        val popToMainFourth = PopUpToMainOptions(3)
        val popToHomeTab = PopUpToMainOptions(4)
    }
}
