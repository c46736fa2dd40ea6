package com.calvoto.fyardage.support.datastore

import kotlinx.serialization.Serializable

/**
 * The Voice XL speaker's settings, stored as JSON by [voiceXLPreferences]; a key the file lacks
 * takes the default given here.
 */
@Serializable
data class VoiceXLPreferences(
    val useShotTracking: Boolean = true,
    val useVoiceInfo: Boolean = true,
    val voiceType: VoiceType = VoiceType.Male,
    val voiceVolume: Float = 0.5f,
    val voiceGuideType: VoiceGuideType = VoiceGuideType.Center,
    val cheerSound: CheerSound = CheerSound.Clapping,
) {
    enum class VoiceType { Male, Female }

    enum class VoiceGuideType { Center, Full }

    enum class CheerSound { Clapping, Cheering }
}
