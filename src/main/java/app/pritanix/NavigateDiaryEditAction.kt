package app.pritanix

import androidx.navigation.NavHostController

import com.calvoto.fyardage.ui.navigation.RootNav

class NavigateDiaryEditAction(
    private val navController: NavHostController,
    private val roundSeq: Long?
) : Function0<Unit> {

    override fun invoke() {
        val destination: String = RootNav.RoundDiaryEdit.route
        // A null roundSeq turns into the text "null" in the route.
        val encodedArg: String = roundSeq.toString()
        // Replaces every {roundSeq} placeholder in the route pattern.
        navController.navigate(destination.replace("{roundSeq}", encodedArg))
    }
}
