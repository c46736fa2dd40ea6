/*
 * Handles each save result from the flow. True navigates to the manual scorecard registration
 * route with the scoring mode's name in place of the inputOption placeholder. False shows a
 * failure toast.
 */
package app.scorecard.manual

import androidx.navigation.NavHostController
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.navigation.ManualScorecardNav
import kotlinx.coroutines.flow.FlowCollector

class SaveResultCollector(
    private val navController: NavHostController,
    private val scoringMode: UserPreferences.ScoringMode
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            // This when is used as a value, so adding a ScoringMode case stops it compiling until
            // that case is mapped here.
            navController.navigate(
                ManualScorecardNav.ManualScorecardReg.route.replace(
                    "{inputOption}",
                    when (scoringMode) {
                        UserPreferences.ScoringMode.Simple -> "Simple"
                        UserPreferences.ScoringMode.Detail -> "Detail"
                    }
                )
            )
        } else {
            App.showToast(R.string.scorecard_record_create_failed)
        }
    }

}
