/*
 * Navigates to the round diary edit screen, filling the route's {roundSeq} placeholder with
 * roundSeq as text, so a null value appears as "null".
 */
package app.pritanix

import androidx.navigation.NavHostController

import com.calvoto.fyardage.ui.navigation.RootNav

class NavigateDiaryEditOnce(
    private val navController: NavHostController,
    private val roundSeq: Long?
) : Function0<Unit> {

    override fun invoke() {
        navController.navigate(RootNav.RoundDiaryEdit.route.replace("{roundSeq}", roundSeq.toString()))
    }
}
