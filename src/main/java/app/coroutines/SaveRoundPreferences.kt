package app.coroutines

import com.calvoto.fyardage.support.datastore.onRoundPreferences
import com.calvoto.fyardage.viewmodel.GameViewModel

internal suspend fun GameViewModel.saveRoundPreferences(value: Int) {
    // Only greenIndex is replaced; the rest of the stored round preferences are kept.
    context.onRoundPreferences.updateData { it.setRoundPreferenceValue(value) }
}
