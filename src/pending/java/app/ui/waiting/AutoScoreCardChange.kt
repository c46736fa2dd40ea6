package app.ui.waiting

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel

// Updates the Config auto score card state and the view model's round auto score card
class AutoScoreCardChange(
   private val viewModel: GameWaitingViewModel?,
   private val state: MutableState<UserPreferences.UseAutoScoreCard>,
) : (UserPreferences.UseAutoScoreCard) -> Unit {
   /**
    * Runs on each selection and always updates the local state, even when viewModel or its
    * roundAutoScoreCard is null.
    */
   override fun invoke(card: UserPreferences.UseAutoScoreCard) {
      state.value = card
      viewModel?.roundAutoScoreCard?.value = card
   }
}
