/*
 * Navigates to the round diary edit route after filling in the round sequence. For seq 7, every
 * {roundSeq} becomes 7.
 */
package app.ui.screenlambdas

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.RootNav

class NavigateRoundDiaryEditAction(
    private val navController: NavHostController,
    private val seq: Long
) : Function0<Unit> {

    override fun invoke() {
        val route = RootNav.RoundDiaryEdit.route.replace("{roundSeq}", seq.toString())
        navController.navigate(route)
    }
}
