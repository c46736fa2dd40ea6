/*
 * Models JSON firmware details, where SerialName maps the keys firmware_version, firmware_url and
 * firmware_check onto the camel-case properties.
 */
package com.valtatix.dorravel.serverlib.model.gbwatch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FirmwareInfo(
    @SerialName("firmware_version")
    val firmwareVersion: String,
    @SerialName("firmware_url")
    val firmwareUrl: String,
    @SerialName("firmware_check")
    val firmwareChecksum: String
)
