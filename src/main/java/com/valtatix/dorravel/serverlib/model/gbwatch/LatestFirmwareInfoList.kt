/*
 * Decodes a firmware list reply into its result and message strings, a count read from data_count,
 * and the FirmwareInfo entries.
 */
package com.valtatix.dorravel.serverlib.model.gbwatch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LatestFirmwareInfoList(
    @SerialName("result") val result: String,
    @SerialName("message") val message: String,
    @SerialName("data_count") val dataCount: Int,
    @SerialName("data") val data: List<FirmwareInfo>
)
