/*
 * Writes the chosen unit into the stored round preferences and copies every other field of the
 * stored value unchanged.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.onRoundPreferences
import com.calvoto.fyardage.viewmodel.RootViewModel

class UpdateRoundPreferencesTask(
  private val viewModel: RootViewModel,
  private val unit: UserPreferences.Unit,
) {
  suspend fun update() {
    viewModel.context.onRoundPreferences.updateData {
      it.copy(unit = unit)
    }
  }
}
