package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.list

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Golf course hole info
 */
@Keep
@Serializable
class Hole(
    var golfholeSeq: Long = 0,
    var holeNumber: Int? = 0,
    var par: Int? = 0
)
