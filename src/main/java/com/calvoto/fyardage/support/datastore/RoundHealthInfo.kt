/*
 * Stored round distance total, which decodes to 0.0 when the field is missing.
 */
package com.calvoto.fyardage.support.datastore

import kotlinx.serialization.Serializable

@Serializable
data class RoundHealthInfo(
    val totalDistance: Double = 0.0,
)
