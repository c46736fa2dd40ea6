/*
 * Resets round state by rewriting four DataStores in turn (round info, preferences, shot data and
 * score data), each through its own default transform.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.onRoundInfo
import com.calvoto.fyardage.support.datastore.onRoundPreferences
import com.calvoto.fyardage.support.datastore.onRoundScoreData
import com.calvoto.fyardage.support.datastore.onRoundShotData
import com.calvoto.fyardage.viewmodel.RootViewModel

class ResetRoundDataAction(private val viewModel: RootViewModel) {
    suspend operator fun invoke() {
        // Each updateData suspends until its write finishes, so a failure here leaves the later
        // stores unreset.
        viewModel.context.onRoundInfo.updateData(DefaultRoundInfoLambda())
        viewModel.context.onRoundPreferences.updateData { RoundPreferencesDefaults()(it) }
        viewModel.context.onRoundShotData.updateData(DefaultRoundShotDataLambda())
        viewModel.context.onRoundScoreData.updateData(DefaultRoundScoreDataLambda())
    }
}
