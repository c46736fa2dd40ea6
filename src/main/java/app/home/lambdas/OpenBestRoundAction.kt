/*
 * Navigates to the PritaNix route for the best record held in state when invoked, or does nothing
 * while that state is null.
 */
package app.home.lambdas

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.calvoto.fyardage.ui.navigation.RootNav
import com.valtatix.dorravel.serverlib.model.game.record.Record

internal class OpenBestRoundAction(
    private val bestRecordState: MutableState<Record?>,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        val bestRecord = bestRecordState.value
        if (bestRecord != null) {
            // For example, a roundSeq of 42 puts "42" where {roundSeq} stood in the route.
            navController.navigate(RootNav.PritaNix.route.replace("{roundSeq}", bestRecord.roundSeq.toString()))
        }
    }
}
