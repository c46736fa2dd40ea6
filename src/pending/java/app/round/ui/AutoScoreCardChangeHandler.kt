/*
 * Forwards each chosen auto score card setting unchanged to the root view model's ongoing auto
 * score card change.
 */
package app.round.ui

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.viewmodel.RootViewModel

internal class AutoScoreCardChangeHandler(
    private val rootViewModel: RootViewModel,
) : (UserPreferences.UseAutoScoreCard) -> Unit {
    override fun invoke(card: UserPreferences.UseAutoScoreCard) {
        rootViewModel.changeOnGoingAutoScoreCard(card)
    }
}
