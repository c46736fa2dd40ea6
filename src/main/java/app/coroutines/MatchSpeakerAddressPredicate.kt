/*
 * Matches a stored VoiceXL pair to a device when the pair's speaker address equals the device's
 * info address.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.VoiceXLPair
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice

class MatchSpeakerAddressPredicate(private val device: VoiceXLDevice) : (VoiceXLPair) -> Boolean {
    override fun invoke(pair: VoiceXLPair): Boolean {
        return pair.speakerAddress == device.info.address
    }
}
