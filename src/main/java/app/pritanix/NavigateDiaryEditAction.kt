package app.pritanix

import androidx.navigation.NavHostController

import com.calvoto.fyardage.ui.navigation.RootNav

class NavigateDiaryEditAction(
    private val navController: NavHostController,
    private val roundSeq: Long?
) : Function0<Unit> {

    override fun invoke() {
        // A null roundSeq turns into the text "null" in the route. Replaces every {roundSeq}
        // placeholder in the route pattern.
        navController.navigate(RootNav.RoundDiaryEdit.route.replace("{roundSeq}", roundSeq.toString()))
    }
}
