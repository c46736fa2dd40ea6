/*
 * Keeps one process-wide text-to-speech engine and one tone generator in this object's fields.
 * init must run before playDistanceVoice, which does nothing until the engine exists. init also
 * stores the fallback volume used for tones. Tones play on the music stream, and each new tone
 * releases the previous generator before creating its own.
 */
package com.calvoto.golfbuddydevicemanager.support

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.speech.tts.TextToSpeech
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice

/**
 * Plays the round's sounds on the connected Voice XL speaker (the A2DP audio output): distances
 * are spoken with the system text-to-speech, cheering and clapping are tones.
 */
object GolfPlayer {
    enum class GreenType { LEFT, RIGHT, NONE }

    enum class Unit { Meter, Yard }

    private var textToSpeech: TextToSpeech? = null
    private var defaultVolume = 1.0f
    private var toneGenerator: ToneGenerator? = null

    fun init(context: Context, volume: Float) {
        defaultVolume = volume
        // The engine is built from the application context and created only once; later calls to
        // init only update the fallback volume.
        if (textToSpeech == null) textToSpeech = TextToSpeech(context.applicationContext) { }
    }

    fun playClapping(volume: Float) = playTone(volume, ToneGenerator.TONE_PROP_ACK)

    fun playCheering(volume: Float) = playTone(volume, ToneGenerator.TONE_PROP_PROMPT)

    /**
     * Speaks the green and the center distance; the full guide adds the front and back distances
     * that are known.
     */
    fun playDistanceVoice(
        volume: Float,
        voiceType: VoiceXLDevice.VoiceType,
        voiceGuideType: VoiceXLDevice.VoiceGuideType,
        greenType: GreenType,
        unit: Unit,
        center: Int,
        front: Int?,
        back: Int?
    ) {
        val unitName = if (unit == Unit.Meter) "meters" else "yards"
        val green = when (greenType) {
            GreenType.LEFT -> "Left green. "
            GreenType.RIGHT -> "Right green. "
            GreenType.NONE -> ""
        }
        val text = if (voiceGuideType == VoiceXLDevice.VoiceGuideType.Full) {
            // Example: LEFT, front 120, no back, center 135, meters gives "Left green. Front 120,
            // Center 135 meters".
            green + listOfNotNull(front?.let { "Front $it" }, "Center $center", back?.let { "Back $it" })
                .joinToString(", ") + " $unitName"
        } else {
            "$green$center $unitName"
        }
        textToSpeech?.run {
            setPitch(if (voiceType == VoiceXLDevice.VoiceType.Female) 1.3f else 0.8f)
            // QUEUE_FLUSH drops any speech still queued or playing, so a new distance replaces the
            // previous one.
            speak(text, TextToSpeech.QUEUE_FLUSH, Bundle().apply {
                putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume)
            }, "distance")
        }
    }

    fun stop() {
        textToSpeech?.stop()
    }

    private fun playTone(volume: Float, tone: Int) {
        // A volume of 0 or less falls back to the volume from init. For example, 0.5 gives half of
        // MAX_VOLUME, and results above MAX_VOLUME are clamped.
        val level = ((if (volume > 0f) volume else defaultVolume) * ToneGenerator.MAX_VOLUME).toInt()
        toneGenerator?.release()
        toneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, level.coerceIn(0, ToneGenerator.MAX_VOLUME))
        toneGenerator?.startTone(tone, 600)
    }
}
