package app.coroutines

import com.calvoto.fyardage.support.datastore.userPreferences
import com.calvoto.fyardage.support.datastore.voiceXLPreferences
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import kotlinx.coroutines.flow.first

/**
 * The speed preference is written before the demo plays, using the current distance unit.
 */
suspend fun updateVoiceDistanceUnit(viewModel: ConfigVoiceXLViewModel, index: Float) {
    viewModel.context.voiceXLPreferences.updateData(
        { UpdateSpeedPreferencesJob(index).update(it) },
    )
    val distanceUnit = viewModel.context.userPreferences.data.first().distanceUnit
    viewModel.playDemoVoice(distanceUnit)
}
