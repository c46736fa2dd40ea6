package com.calvoto.fyardage.support.datastore

import kotlinx.serialization.Serializable

@Serializable
data class VoiceXLPair(
    val speakerAddress: String,
    val remoteAddress: String?,
) {
    /**
     * Pairs with the same speaker but different remote addresses compare equal, so sets keep one
     * per speaker.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is VoiceXLPair) {
            speakerAddress == other.speakerAddress
        } else {
            false
        }
    }

    // Equality is by speaker address only, so the hash must be too
    override fun hashCode(): Int {
        return speakerAddress.hashCode()
    }
}
