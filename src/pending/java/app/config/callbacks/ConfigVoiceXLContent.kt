/*
 * Holds a fixed set of Voice XL setting values and change handlers, captured at construction, and
 * renders ConfigVoiceXLUI with them when invoked inside composition. No state lives here, since
 * every value is read from the constructor fields. To show changed settings, the caller must build
 * a new instance with the new values. The handler lambdas are handed through untouched, so
 * whatever happens on a change is decided by the code that built this object.
 */
package app.config.callbacks

import androidx.compose.runtime.Composable

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences
import com.calvoto.fyardage.ui.screen.main.device.config.ConfigVoiceXLUI

/**
 * ConfigVoiceXLUI 재구성 람다
 *
 * 같은 인자로 ConfigVoiceXLUI를 다시 호출합니다.
 */
internal class ConfigVoiceXLContent(
    private val isVoiceOn: Boolean,
    private val isGuideOn: Boolean,
    private val isCheerOn: Boolean,
    private val isVibrateOn: Boolean,
    private val isLowBattery: Boolean,
    private val guideType: VoiceXLPreferences.VoiceGuideType,
    private val voiceType: VoiceXLPreferences.VoiceType,
    private val cheerSound: com.calvoto.fyardage.support.datastore.VoiceXLPreferences.CheerSound,
    private val volume: Float,
    private val minVolume: Float,
    private val maxVolume: Float,
    private val stepVolume: Float,
    private val hasCustomTone: Boolean,
    private val brightness: Float,
    private val orientation: com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice.Orient,
    private val clockType: com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice.ClockType,
    private val onGuideTypeChanged: (VoiceXLPreferences.VoiceGuideType) -> Unit,
    private val onVoiceTypeChanged: (VoiceXLPreferences.VoiceType) -> Unit,
    private val onCheerSoundChanged: (com.calvoto.fyardage.support.datastore.VoiceXLPreferences.CheerSound) -> Unit,
    private val onVolumeChanged: (Float) -> Unit,
    private val onMinVolumeChanged: (Float) -> Unit,
    private val onOrientationChanged: (com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice.Orient) -> Unit,
    private val pageContent: @Composable (Boolean, Int, Float) -> Unit,
    private val onClockTypeChanged: (com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice.ClockType) -> Unit,
    private val onBrightnessChanged: (Float) -> Unit,
    private val onCustomToneChanged: (Boolean) -> Unit,
    private val onStepChanged: (Float) -> Unit,
    private val onBack: () -> Unit,
    private val onReset: () -> Unit,
    private val onSave: () -> Unit,
    private val onTest: () -> Unit,
    private val onDefault: () -> Unit,
    private val onPrimary: () -> Unit,
    private val onSecondary: () -> Unit,
) {
    // As a @Composable operator, the object can be called like a lambda, e.g. content(). Such a
    // call is only allowed from another composable function; calling it anywhere else does not
    // compile.
    @Composable
    operator fun invoke() {
        // All 34 constructor values go by name to the parameter of the same name. pageContent, a
        // composable taking a Boolean, an Int and a Float, is passed on as a slot and is not
        // called here. Volume bounds and step are not checked or clamped, so a volume outside
        // minVolume..maxVolume reaches the UI as given.
        ConfigVoiceXLUI(
            isVoiceOn = isVoiceOn,
            isGuideOn = isGuideOn,
            isCheerOn = isCheerOn,
            isVibrateOn = isVibrateOn,
            isLowBattery = isLowBattery,
            guideType = guideType,
            voiceType = voiceType,
            cheerSound = cheerSound,
            volume = volume,
            minVolume = minVolume,
            maxVolume = maxVolume,
            stepVolume = stepVolume,
            hasCustomTone = hasCustomTone,
            brightness = brightness,
            orientation = orientation,
            clockType = clockType,
            onGuideTypeChanged = onGuideTypeChanged,
            onVoiceTypeChanged = onVoiceTypeChanged,
            onCheerSoundChanged = onCheerSoundChanged,
            onVolumeChanged = onVolumeChanged,
            onMinVolumeChanged = onMinVolumeChanged,
            onOrientationChanged = onOrientationChanged,
            pageContent = pageContent,
            onClockTypeChanged = onClockTypeChanged,
            onBrightnessChanged = onBrightnessChanged,
            onCustomToneChanged = onCustomToneChanged,
            onStepChanged = onStepChanged,
            onBack = onBack,
            onReset = onReset,
            onSave = onSave,
            onTest = onTest,
            onDefault = onDefault,
            onPrimary = onPrimary,
            onSecondary = onSecondary
        )
    }
}
