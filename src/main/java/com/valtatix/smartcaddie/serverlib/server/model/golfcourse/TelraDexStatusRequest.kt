/*
 * Serializable request wrapping a gcSeqs list of Longs, empty by default.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
class TelraDexStatusRequest (
    var gcSeqs: List<Long> = ArrayList(),
)
