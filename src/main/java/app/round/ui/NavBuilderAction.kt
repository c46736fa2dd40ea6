/*
 * Navigation builder callbacks chosen by kind. navigateToStart pops the back stack up to the start
 * route and passes popUpInclusive, which removes the start entry too. The argument is cast without
 * a check, so it must be the builder type for that kind.
 */
package app.round.ui

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.calvoto.fyardage.ui.navigation.GameNav

internal class NavBuilderAction(
    private val kind: Int,
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> (p1 as PopUpToBuilder).inclusive = true
            else -> (p1 as NavOptionsBuilder).popUpTo(GameNav.Start.route, popUpInclusive)
        }
    }

    companion object {
        val popUpInclusive: NavBuilderAction = NavBuilderAction(0)
        val navigateToStart: NavBuilderAction = NavBuilderAction(1)
    }
}
