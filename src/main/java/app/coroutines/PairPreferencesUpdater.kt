/*
 * Builds new pair preferences without the pairs that MatchSpeakerAddressPredicate matches for this
 * device, working on a copied set so the given preferences stay unchanged.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.VoiceXLPairPreferences
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice

class PairPreferencesUpdater(private val device: VoiceXLDevice) {
    fun update(prefs: VoiceXLPairPreferences): VoiceXLPairPreferences {
        val remainingPairs = prefs.pairSet.toMutableSet().apply {
            removeIf(MatchSpeakerAddressPredicate(device))
        }
        return prefs.copy(pairSet = remainingPairs)
    }
}
