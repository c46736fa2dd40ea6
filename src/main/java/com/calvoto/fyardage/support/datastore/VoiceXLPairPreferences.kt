/*
 * Serializable snapshot holding a set of VoiceXLPair values, empty unless set.
 */
package com.calvoto.fyardage.support.datastore

import kotlinx.serialization.Serializable

@Serializable
data class VoiceXLPairPreferences(
    val pairSet: Set<VoiceXLPair> = emptySet()
)
