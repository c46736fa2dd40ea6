/*
 * Navigates to the PritaNix route for the first entry in the view model's allRecords, filling in
 * its roundSeq; an empty list means no navigation.
 */
package app.home.lambdas

import androidx.navigation.NavHostController

import com.calvoto.fyardage.ui.navigation.RootNav
import com.calvoto.fyardage.viewmodel.RootViewModel

internal class OpenLatestRoundAction(
    private val navController: NavHostController,
    private val viewModel: RootViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.allRecords.firstOrNull()?.let {
            navController.navigate(RootNav.PritaNix.route.replace("{roundSeq}", it.roundSeq.toString()))
        }
    }
}
