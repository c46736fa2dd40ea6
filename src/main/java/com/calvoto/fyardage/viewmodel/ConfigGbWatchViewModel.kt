/*
 * Holds Compose state for one golf watch's settings and runs its connect, configure, scorecard,
 * firmware and reset actions. The getters return the mutable state holders themselves, not copies
 * of their values, so the UI observes them directly. Each setter writes its state first and then
 * launches a helper coroutine in viewModelScope. Most device actions read deviceState, which
 * starts as null; the suspend actions return null while it is unset. Loading of nearby courses
 * starts as soon as the view model is built.
 */
package com.calvoto.fyardage.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.ConnectWatchDevice
import app.coroutines.CourseUpdateChecker
import app.coroutines.FirmwareDownloadCollector
import app.coroutines.LoadNearbyCoursesJob
import app.coroutines.ScoreFileDownloadCollector
import app.coroutines.searchCoursesByKeyword
import app.coroutines.SetBacklightDuration
import app.coroutines.SetWatchDistanceUnit
import app.coroutines.SetWatchScoreType
import app.coroutines.slopeToggleTask
import app.coroutines.soundToggleTask
import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@SuppressLint(value = ["StaticFieldLeak"])
class ConfigGbWatchViewModel(context: Context) : ViewModel() {
    /**
     * Both jobs are public and are not assigned in this class; onCleared cancels whichever is set
     * and not yet cancelled.
     */
    var backgroundJob: Job? = null
    var pendingJob: Job? = null

    val deviceState = mutableStateOf<GbWatchDevice?>(null)
    private val connectedState = mutableStateOf(false)
    private val configLoadedState = mutableStateOf(false)
    /**
     * Null means not checked yet; checkUpdate sets true for a score file count of 3 and false for
     * 0.
     */
    private val scorecardExistsState = mutableStateOf<Boolean?>(null)
    private val firmwareUpdateExistsState = mutableStateOf<Boolean?>(null)

    /**
     * These start as null and are written by the setters below before the matching device call is
     * launched.
     */
    private val distanceUnitState = mutableStateOf<GbWatchDevice.DistanceUnit?>(null)
    private val slopeEnabledState = mutableStateOf<Boolean?>(null)
    private val scoreTypeState = mutableStateOf<GbWatchDevice.ScoreType?>(null)
    private val soundEnabledState = mutableStateOf<Boolean?>(null)
    private val backlightDurationState = mutableStateOf<GbWatchDevice.BacklightDuration?>(null)
    private val firmwareVersionState = mutableStateOf<String?>(null)
    private val serialNumberState = mutableStateOf<String?>(null)

    /**
     * Both lists are handed to the UI as snapshot state lists; getSearchCourses empties
     * searchCourses before each new search.
     */
    val nearbyCourses = mutableStateListOf<GolfCourseItem>()

    val searchCourses = mutableStateListOf<GolfCourseItem>()

    init {
        viewModelScope.launch { LoadNearbyCoursesJob(this@ConfigGbWatchViewModel).invokeSuspend() }
    }

    fun isConnected() = connectedState

    fun isConfigLoaded() = configLoadedState

    fun isScorecardExists() = scorecardExistsState

    fun isFirmwareUpdateExists() = firmwareUpdateExistsState

    fun getCurrentDistanceUnit() = distanceUnitState

    fun getCurrentSlopeEnabled() = slopeEnabledState

    fun getCurrentScoreType() = scoreTypeState

    fun getCurrentSoundEnabled() = soundEnabledState

    fun getCurrentBacklightDuration() = backlightDurationState

    fun getFirmwareVersion() = firmwareVersionState

    fun getSerialNumber() = serialNumberState

    fun deleteDevice() {
        // With no device set, there is nothing to unregister and the call does nothing.
        val gbDevice = deviceState.value ?: return

        GBDeviceManager.unregisterDevice(gbDevice)
    }

    suspend fun downloadAndUploadScorecard(): Result<Boolean>? {
        // Returns null with no device, a failed Result if the download or collector throws, and
        // otherwise the flag the collector left in success.
        return deviceState.value?.let { gbWatchDevice ->
            kotlin.runCatching {
                // A BooleanRef starts at false, so the result stays false unless the collector
                // sets it.
                val success = Ref.BooleanRef()

                gbWatchDevice.requestScoreFileDownload().collect(
                    collector = ScoreFileDownloadCollector(this@ConfigGbWatchViewModel, success)
                )

                return@runCatching success.element
            }
        }
    }

    suspend fun updateFirmware(): Result<Boolean>? {
        return deviceState.value?.let { gbDevice ->
            kotlin.runCatching {
                val success = Ref.BooleanRef()

                // A missing serial number or firmware version is sent as an empty string, not
                // skipped.
                GBDataRepository.downloadLatestFirmwareData(
                    serialNumberState.value.orEmpty(),
                    firmwareVersionState.value.orEmpty()
                ).collect(
                    collector = FirmwareDownloadCollector(gbDevice, success)
                )

                return@runCatching success.element
            }
        }
    }

    suspend fun resetDevice(): Result<Unit>? {
        // Returns null when no device is set, so callers can tell "no device" from a failed reset.
        return deviceState.value?.reset()
    }

    /** On connection: a firmware or course update, and the scorecards the watch holds. */
    suspend fun checkUpdate() {
        // The course check runs to completion before the watch is asked for its score file count.
        CourseUpdateChecker(this).check()
        // If the count request fails, or no device is set, scorecardExistsState keeps its earlier
        // value.
        deviceState.value?.getScoreFileCount()?.onSuccess { scorecardExistsState.value = it > 0 }
    }

    override fun onCleared() {
        super.onCleared()

        // The null-safe check means a job that was never set is skipped, not cancelled.
        if (backgroundJob?.isCancelled == false) {
            backgroundJob?.cancel()
        }

        if (pendingJob?.isCancelled == false) {
            pendingJob?.cancel()
        }
    }

    fun getSearchCourses(keyword: String) {
        // Clearing first removes results from the earlier keyword before the new search runs.
        searchCourses.clear()
        viewModelScope.launch { searchCoursesByKeyword(this@ConfigGbWatchViewModel, keyword) }
    }

    fun initDevice(deviceAddr: String) {
        viewModelScope.launch { ConnectWatchDevice(this@ConfigGbWatchViewModel, deviceAddr) }
    }

    fun setBacklightDuration(duration: GbWatchDevice.BacklightDuration) {
        // The state is set before the launch and is not reset here, so the UI shows the new value
        // even if the device call fails.
        backlightDurationState.value = duration

        viewModelScope.launch { SetBacklightDuration(this@ConfigGbWatchViewModel, duration) }
    }

    fun setDistanceUnit(distanceUnit: GbWatchDevice.DistanceUnit) {
        distanceUnitState.value = distanceUnit

        viewModelScope.launch { SetWatchDistanceUnit(distanceUnit) }
    }

    fun setScoreType(scoreType: GbWatchDevice.ScoreType) {
        scoreTypeState.value = scoreType

        viewModelScope.launch { SetWatchScoreType(scoreType) }
    }

    fun setSlope(enable: Boolean) {
        slopeEnabledState.value = enable

        viewModelScope.launch { slopeToggleTask(this@ConfigGbWatchViewModel, enable) }
    }

    fun setSound(enable: Boolean) {
        soundEnabledState.value = enable

        viewModelScope.launch { soundToggleTask(this@ConfigGbWatchViewModel, enable) }
    }
}
