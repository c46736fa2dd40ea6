/*
 * Passes each slope setting it receives to the root view model's changeOnGoingSlope.
 */
package app.round.ui

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.viewmodel.RootViewModel

class SlopeChangeHandler(private val viewModel: RootViewModel) : (UserPreferences.UseSlope) -> Unit {
    override fun invoke(p1: UserPreferences.UseSlope) {
        viewModel.changeOnGoingSlope(p1)
    }
}
