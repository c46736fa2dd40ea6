package app.rounds.ui

import androidx.navigation.NavOptionsBuilder
import com.calvoto.fyardage.ui.navigation.RootNav

// Lambda for (NavOptionsBuilder) -> Unit
object PopUpToMainNavigation : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(p1: NavOptionsBuilder) {
        // Pops entries above Main off the back stack but keeps Main, since inclusive defaults to
        // false.
        p1.popUpTo(RootNav.Main.route)
    }
}
