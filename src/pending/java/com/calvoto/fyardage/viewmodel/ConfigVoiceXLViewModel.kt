package com.calvoto.fyardage.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.CollectVoiceXLPrefsAction
import app.coroutines.DemoVoicePlayback
import app.coroutines.PlayDemoVoiceJob
import app.coroutines.SaveCheerSoundSetting
import app.coroutines.SetVoiceXLEnabled
import app.coroutines.UpdateVoiceDistanceUnit
import app.coroutines.VoiceGuideUpdate
import app.coroutines.VoiceXLEnabledUpdate
import app.coroutines.VoiceXLConnector
import app.coroutines.VoiceXLPairSaver
import app.coroutines.VoiceXLRequestFinder
import app.coroutines.VoiceXLResetter
import app.coroutines.VoiceXLVolumeCollector
import app.coroutines.VoicePreferencesLoader
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.VoiceXLPreferences
import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The view model keeps the given Context for its whole lifetime. The static-field-leak lint
 * warning is suppressed, not checked.
 */
@SuppressLint("StaticFieldLeak")
class ConfigVoiceXLViewModel(private val context: Context) : ViewModel() {
    private var speakerJob: Job? = null

    private var remoteJob: Job? = null

    private var pendingJob: Job? = null

    private val speakerDevice = mutableStateOf<VoiceXLDevice?>(null)

    private val remoteDevice = mutableStateOf<VoiceXLRCDevice?>(null)

    val isVoiceXLDeviceConnected = mutableStateOf(value = false)

    val isVoiceXLRCDeviceConnected = mutableStateOf(value = false)

    val isSpeakerConfigLoaded = mutableStateOf(value = false)

    val currentUseShotTracking = mutableStateOf(value = true)

    /**
     * These states start as null, unlike currentUseShotTracking which starts true. A null here
     * means no value has been set yet, not a default.
     */
    val currentUseVoiceInfo = mutableStateOf<Boolean?>(value = null)

    val currentVoiceType = mutableStateOf<VoiceXLPreferences.VoiceType?>(value = null)

    val currentVoiceVolume = mutableStateOf<Float?>(value = null)

    val currentVoiceGuideType = mutableStateOf<VoiceXLPreferences.VoiceGuideType?>(value = null)

    val currentCheerSound = mutableStateOf<VoiceXLPreferences.CheerSound?>(value = null)

    val currentLowEqualizer = mutableStateOf<Float?>(value = null)

    val currentMidEqualizer = mutableStateOf<Float?>(value = null)

    val currentHighEqualizer = mutableStateOf<Float?>(value = null)

    val currentUseLed = mutableStateOf<Boolean?>(value = null)

    val currentLedBrightness = mutableStateOf<Float?>(value = null)

    val currentLedOrient = mutableStateOf<VoiceXLDevice.Orient?>(value = null)

    val currentClockType = mutableStateOf<VoiceXLDevice.ClockType?>(value = null)

    /**
     * Collection starts as soon as the view model is created. It runs in viewModelScope, so it
     * stops when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            CollectVoiceXLPrefsAction(this@ConfigVoiceXLViewModel)
        }
    }

    private fun playDemoVoice(unit: UserPreferences.Unit) {
        viewModelScope.launch {
            DemoVoicePlayback(this@ConfigVoiceXLViewModel, unit)
        }
    }

    fun setUseShotTracking(enabled: Boolean) {
        viewModelScope.launch {
            SetVoiceXLEnabled(this@ConfigVoiceXLViewModel, enabled)
        }
    }

    fun setUseVoiceInfo(enabled: Boolean) {
        viewModelScope.launch {
            VoiceXLEnabledUpdate(this@ConfigVoiceXLViewModel, enabled)
        }
    }

    fun setVoiceType(type: VoiceXLPreferences.VoiceType) {
        viewModelScope.launch { PlayDemoVoiceJob(this@ConfigVoiceXLViewModel, type) }
    }

    fun setVoiceVolume(value: Float) {
        viewModelScope.launch {
            UpdateVoiceDistanceUnit(this@ConfigVoiceXLViewModel, value)
        }
    }

    fun setCheerSound(soundType: VoiceXLPreferences.CheerSound) {
        viewModelScope.launch {
            SaveCheerSoundSetting(this@ConfigVoiceXLViewModel, soundType)
        }
    }

    fun setVoiceGuideType(type: VoiceXLPreferences.VoiceGuideType) {
        viewModelScope.launch {
            VoiceGuideUpdate(this@ConfigVoiceXLViewModel, type)
        }
    }

    /**
     * The levels arrive as Int and are kept as Float for the UI state, so 3 becomes 3.0f. The
     * action still receives the Int values.
     */
    fun setEqualizer(
        low: Int,
        mid: Int,
        high: Int,
    ) {
        // State is updated before the device write is launched, so the screen shows the new value
        // at once. Nothing here rolls it back if the write fails. The LED, orient and clock
        // setters follow the same rule. The voice setters above do not touch state themselves.
        this.currentLowEqualizer.value = low.toFloat()
        this.currentMidEqualizer.value = mid.toFloat()
        this.currentHighEqualizer.value = high.toFloat()
        viewModelScope.launch {
            app.coroutines.SetEqualizerAction(this@ConfigVoiceXLViewModel, low, mid, high)
        }
    }

    fun setUseLed(enable: Boolean) {
        this.currentUseLed.value = enable
        viewModelScope.launch {
            app.coroutines.SetLedJob(this@ConfigVoiceXLViewModel, enable)
        }
    }

    fun setLedBrightness(value: Float) {
        this.currentLedBrightness.value = value
        viewModelScope.launch { app.coroutines.SetLedBrightnessAction(this@ConfigVoiceXLViewModel, value) }
    }

    fun findRC() {
        viewModelScope.launch {
            VoiceXLRequestFinder(this@ConfigVoiceXLViewModel)
        }
    }

    fun setLedOrient(value: VoiceXLDevice.Orient) {
        this.currentLedOrient.value = value
        viewModelScope.launch {
            app.coroutines.SetLedOrientJob(this@ConfigVoiceXLViewModel, value)
        }
    }

    fun setClockType(value: VoiceXLDevice.ClockType) {
        this.currentClockType.value = value
        viewModelScope.launch {
            app.coroutines.SetClockTypeAction(this@ConfigVoiceXLViewModel, value)
        }
    }

    fun initDevice(deviceAddr: String) {
        viewModelScope.launch {
            VoiceXLConnector(this@ConfigVoiceXLViewModel, deviceAddr)
        }
    }

    fun deleteDevice() {
        // The remote is unregistered first, even when no speaker is present.
        remoteDevice.value?.let { device ->
            GBDeviceManager.unregisterDevice(device)
        }
        // Pair preferences are saved only when a speaker exists. With no speaker, nothing is
        // launched.
        speakerDevice.value?.let { device ->
            GBDeviceManager.unregisterDevice(device)

            // The save runs after unregisterDevice has already returned, so it may finish after
            // deleteDevice returns.
            viewModelScope.launch {
                VoiceXLPairSaver(this@ConfigVoiceXLViewModel, device)
            }
        }
    }

    fun resetDevice() {
        viewModelScope.launch {
            VoiceXLResetter(this@ConfigVoiceXLViewModel)
        }
    }

    fun playClapping() {
        viewModelScope.launch {
            VoicePreferencesLoader(this@ConfigVoiceXLViewModel)
        }
    }

    fun playCheering() {
        viewModelScope.launch {
            VoiceXLVolumeCollector(this@ConfigVoiceXLViewModel)
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Cancelling an already cancelled job has no effect, so this check only skips a redundant
        // call.
        speakerJob?.let { job ->
            if (!job.isCancelled) {
                job.cancel()
            }
        }

        remoteJob?.let { job ->
            if (!job.isCancelled) {
                job.cancel()
            }
        }
    }
}
