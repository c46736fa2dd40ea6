package app.pritanix

import androidx.navigation.NavHostController

import com.calvoto.fyardage.ui.navigation.RootNav

/**
 * Navigates exactly like NavigateDiaryEditAction.
 */
class NavigateDiaryEditOnce(
    private val navController: NavHostController,
    private val roundSeq: Long?
) : Function0<Unit> {

    override fun invoke() {
        val destination: String = RootNav.RoundDiaryEdit.route
        // A null roundSeq becomes the literal "null" route segment.
        val encodedArg: String = roundSeq.toString()
        navController.navigate(destination.replace("{roundSeq}", encodedArg))
    }
}
