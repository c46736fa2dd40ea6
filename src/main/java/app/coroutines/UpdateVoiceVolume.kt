package app.coroutines

import com.calvoto.fyardage.support.datastore.userPreferences
import com.calvoto.fyardage.support.datastore.voiceXLPreferences
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import kotlinx.coroutines.flow.first

/**
 * The volume preference is written before the demo plays, using the current distance unit.
 */
suspend fun updateVoiceVolume(viewModel: ConfigVoiceXLViewModel, volume: Float) {
    viewModel.context.voiceXLPreferences.updateData(
        { UpdateVolumePreferencesJob(volume).update(it) },
    )
    val distanceUnit = viewModel.context.userPreferences.data.first().distanceUnit
    viewModel.playDemoVoice(distanceUnit)
}
