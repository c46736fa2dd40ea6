/*
 * Serializable telradex status: sequence number, modify date and status code, plus a normevel
 * modify date and status.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TelraDexStatus (
    var telradexSeq: Long? = 0,
    var modifyDate: Long = 0,
    var status: Int? = 0,
    var normevelModifyDate: Long = 0,
    var normevelStatus: Int? = 0
)
