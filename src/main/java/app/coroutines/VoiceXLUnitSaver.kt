package app.coroutines

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.voiceXLPreferences
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import kotlinx.coroutines.flow.first

class VoiceXLUnitSaver(
    private val viewModel: ConfigVoiceXLViewModel,
    private val unit: UserPreferences.Unit
) {
    /**
     * Returns only after DistanceVoicePlayer's predicate returns true for some emitted preferences
     * value.
     */
    suspend fun save() {
        viewModel.context.voiceXLPreferences.data.first(
            DistanceVoicePlayer(viewModel, unit)
        )
    }
}
