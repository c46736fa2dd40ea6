/*
 * Keeps Compose state for the speaker and remote settings screen and passes each user change to a
 * helper launched in viewModelScope. On creation it launches CollectVoiceXLPrefsAction with this
 * view model, so that helper gets the instance and all of its public state. The equalizer, LED,
 * brightness, orientation and clock setters write their state field before launching, so the
 * screen changes even before the helper finishes. The other setters change no state themselves.
 * Every launch belongs to viewModelScope, and onCleared also cancels the two public jobs that
 * outside code may assign.
 */
package com.calvoto.fyardage.viewmodel

import app.coroutines.setLedOrientJob

import app.coroutines.setLedJob

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.CollectVoiceXLPrefsAction
import app.coroutines.VoiceXLUnitSaver
import app.coroutines.PlayDemoVoiceJob
import app.coroutines.saveCheerSoundSetting
import app.coroutines.setVoiceXLEnabled
import app.coroutines.updateVoiceVolume
import app.coroutines.voiceGuideUpdate
import app.coroutines.VoiceXLEnabledUpdate
import app.coroutines.VoiceXLConnector
import app.coroutines.voiceXLPairSaver
import app.coroutines.voiceXLRequestFinder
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

@SuppressLint("StaticFieldLeak")
class ConfigVoiceXLViewModel(val context: Context) : ViewModel() {
    /**
     * This class never assigns it. onCleared cancels it if it is set and not already cancelled.
     */
    var speakerJob: Job? = null

    var remoteJob: Job? = null

    var pendingJob: Job? = null

    val speakerDevice = mutableStateOf<VoiceXLDevice?>(null)

    val remoteDevice = mutableStateOf<VoiceXLRCDevice?>(null)

    val isVoiceXLDeviceConnected = mutableStateOf(value = false)

    val isVoiceXLRCDeviceConnected = mutableStateOf(value = false)

    val isSpeakerConfigLoaded = mutableStateOf(value = false)

    val currentUseShotTracking = mutableStateOf(value = true)

    /**
     * Starts as null, while currentUseShotTracking starts as true, so readers must handle null for
     * this and the nullable fields below.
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

    init {
        viewModelScope.launch {
            CollectVoiceXLPrefsAction(this@ConfigVoiceXLViewModel)()
        }
    }

    /**
     * Passes the unit to VoiceXLUnitSaver and calls save() in a coroutine. No state is written
     * here.
     */
    fun playDemoVoice(unit: UserPreferences.Unit) {
        viewModelScope.launch {
            VoiceXLUnitSaver(this@ConfigVoiceXLViewModel, unit).save()
        }
    }

    fun setUseShotTracking(enabled: Boolean) {
        viewModelScope.launch {
            setVoiceXLEnabled(this@ConfigVoiceXLViewModel, enabled)
        }
    }

    fun setUseVoiceInfo(enabled: Boolean) {
        viewModelScope.launch {
            VoiceXLEnabledUpdate(this@ConfigVoiceXLViewModel, enabled)()
        }
    }

    fun setVoiceType(type: VoiceXLPreferences.VoiceType) {
        // PlayDemoVoiceJob gets the view model and the type, and invokeSuspend runs inside the
        // launched coroutine.
        viewModelScope.launch { PlayDemoVoiceJob(this@ConfigVoiceXLViewModel, type).invokeSuspend() }
    }

    fun setVoiceVolume(value: Float) {
        viewModelScope.launch {
            updateVoiceVolume(this@ConfigVoiceXLViewModel, value)
        }
    }

    fun setCheerSound(soundType: VoiceXLPreferences.CheerSound) {
        viewModelScope.launch {
            saveCheerSoundSetting(this@ConfigVoiceXLViewModel, soundType)
        }
    }

    fun setVoiceGuideType(type: VoiceXLPreferences.VoiceGuideType) {
        viewModelScope.launch {
            // Only the type is passed, not the view model, so this call does not reach
            // currentVoiceGuideType through this class.
            voiceGuideUpdate(type)
        }
    }

    fun setEqualizer(
        low: Int,
        mid: Int,
        high: Int,
    ) {
        // Stores the Int bands as Float state, so low = 3 becomes 3.0f. SetEqualizerAction still
        // receives the original Ints.
        this.currentLowEqualizer.value = low.toFloat()
        this.currentMidEqualizer.value = mid.toFloat()
        this.currentHighEqualizer.value = high.toFloat()
        viewModelScope.launch {
            app.coroutines.SetEqualizerAction(this@ConfigVoiceXLViewModel, low, mid, high).execute()
        }
    }

    fun setUseLed(enable: Boolean) {
        // The state is written before the launch, so the screen shows the choice at once even if
        // the launched call fails later.
        this.currentUseLed.value = enable
        viewModelScope.launch {
            setLedJob(enable)
        }
    }

    fun setLedBrightness(value: Float) {
        this.currentLedBrightness.value = value
        viewModelScope.launch { app.coroutines.SetLedBrightnessAction(this@ConfigVoiceXLViewModel, value).execute() }
    }

    fun findRC() {
        viewModelScope.launch {
            voiceXLRequestFinder(this@ConfigVoiceXLViewModel)
        }
    }

    fun setLedOrient(value: VoiceXLDevice.Orient) {
        this.currentLedOrient.value = value
        viewModelScope.launch {
            setLedOrientJob(value)
        }
    }

    fun setClockType(value: VoiceXLDevice.ClockType) {
        this.currentClockType.value = value
        viewModelScope.launch {
            app.coroutines.SetClockTypeAction(this@ConfigVoiceXLViewModel, value).execute()
        }
    }

    fun initDevice(deviceAddr: String) {
        viewModelScope.launch {
            VoiceXLConnector(deviceAddr)
        }
    }

    /** Removes the remote (the remote control page's action): the speaker stays, paired with none. */
    fun deleteDevice() {
        // Unregistering happens at once on the calling thread. The remoteDevice state itself is
        // not set to null here.
        remoteDevice.value?.let { device ->
            GBDeviceManager.unregisterDevice(device)
        }
        // When no speaker is loaded, nothing is saved.
        speakerDevice.value?.let { device ->
            // The save may finish after deleteDevice returns.
            viewModelScope.launch {
                voiceXLPairSaver(this@ConfigVoiceXLViewModel, device)
            }
        }
    }

    fun resetDevice() {
        viewModelScope.launch {
            VoiceXLResetter(this@ConfigVoiceXLViewModel).reset()
        }
    }

    fun playClapping() {
        viewModelScope.launch {
            VoicePreferencesLoader(this@ConfigVoiceXLViewModel)
        }
    }

    fun playCheering() {
        viewModelScope.launch {
            VoiceXLVolumeCollector(this@ConfigVoiceXLViewModel).collect()
        }
    }

    /**
     * speakerJob and remoteJob are not launched by this class, so they are cancelled here
     * explicitly.
     */
    override fun onCleared() {
        super.onCleared()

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
