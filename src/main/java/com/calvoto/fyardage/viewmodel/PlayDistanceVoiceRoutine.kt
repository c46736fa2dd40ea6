/*
 * Runs one distance-announcement step for a hole. It optionally records a shot, then reads the
 * unit preference to scale the hole's stored distances. It sends them to the device manager for
 * voice playback and to each connected VoiceXL device for display. It always returns true.
 */
package com.calvoto.fyardage.viewmodel

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.VoiceXLPreferences
import com.calvoto.fyardage.support.datastore.onRoundPreferences
import com.calvoto.fyardage.support.matrix.AppLocation
import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import com.calvoto.golfbuddydevicemanager.support.GolfPlayer
import kotlinx.coroutines.flow.first
import timber.log.Timber

suspend fun GameViewModel.PlayDistanceVoiceRoutine(
    holeIndex: Int,
    location: AppLocation?,
    voiceXLPreferences: VoiceXLPreferences,
) : Boolean {
    // Shot recording happens before the distance lookup, so it still runs when the hole has no
    // distances.
    if (voiceXLPreferences.useShotTracking) {
        // Without internal GPS the shot is added for the current screen page; with it, the passed
        // location or else the last GPS fix is used.
        if (!useGpsInternal) {
            Timber.d("L20:useGpsInternal false")
            addShotManual(userScreenPageIndex.value)
        } else {
            Timber.d("L20:useGpsInternal true")
            Timber.d("lastLocation $gpsLocation")
            (location ?: gpsLocation.value)?.let { addShotByLocation(it) }
        }

    }

    // Stored distances are scaled by the meters-to-yards factor only in yard mode, e.g. 150
    // becomes ceil(164.04) = 165.
    val yardRate = if (context.onRoundPreferences.data.first().unit == UserPreferences.Unit.Yard) 1.09361 else 1.0
    // A hole with no distance entry skips voice and display but still reports true.
    val distanceUiProperty = distanceMap[holeIndex] ?: return true
    if (voiceXLPreferences.useVoiceInfo) {
        val voiceVolume = voiceXLPreferences.voiceVolume
        val voiceType = when (voiceXLPreferences.voiceType) {
            VoiceXLPreferences.VoiceType.Male -> VoiceXLDevice.VoiceType.Male
            VoiceXLPreferences.VoiceType.Female -> VoiceXLDevice.VoiceType.Female
        }
        val voiceGuideType = when(voiceXLPreferences.voiceGuideType){
            VoiceXLPreferences.VoiceGuideType.Full -> VoiceXLDevice.VoiceGuideType.Full
            VoiceXLPreferences.VoiceGuideType.Center -> VoiceXLDevice.VoiceGuideType.Center
        }
        // Green index 0 maps to left, 1 to right, and any other value to no green.
        val greenType = when (distanceUiProperty.greenIndex){
            0 -> GolfPlayer.GreenType.LEFT
            1 -> GolfPlayer.GreenType.RIGHT
            else -> GolfPlayer.GreenType.NONE
        }
        val unit = when (context.onRoundPreferences.data.first().unit){
            UserPreferences.Unit.Meter -> GolfPlayer.Unit.Meter
            UserPreferences.Unit.Yard -> GolfPlayer.Unit.Yard
        }
        // Each distance is rounded up and clamped to 0..999. A missing center becomes 999, while
        // missing front or back stays null.
        val voiceCenterDistance = distanceUiProperty.center?.let {Math.ceil(it * yardRate).toInt().coerceIn(0, 999)} ?: 999
        val voiceFrontDistance = distanceUiProperty.front?.let {Math.ceil(it * yardRate).toInt().coerceIn(0, 999)}
        val voiceBackDistance = distanceUiProperty.back?.let {Math.ceil(it * yardRate).toInt().coerceIn(0, 999)}
        GBDeviceManager.playDistanceVoice(
            voiceVolume,
            voiceType,
            voiceGuideType,
            greenType,
            unit,
            voiceCenterDistance,
            voiceFrontDistance,
            voiceBackDistance
        )
    }

    // Every connected VoiceXL device gets the same rounded center distance, with its unit picked
    // from a fresh preference read.
    deviceConnectionList.filterIsInstance<VoiceXLDevice>().forEach {
        val distanceVal = distanceUiProperty.center?.let { Math.ceil(it * yardRate).toInt().coerceIn(0, 999) } ?: 999
        when(context.onRoundPreferences.data.first().unit){
            UserPreferences.Unit.Meter -> it.requestShowDistance(distanceVal, VoiceXLDevice.Unit.METER)
            UserPreferences.Unit.Yard -> it.requestShowDistance(distanceVal, VoiceXLDevice.Unit.YARD)
        }
    }
    return true
}
