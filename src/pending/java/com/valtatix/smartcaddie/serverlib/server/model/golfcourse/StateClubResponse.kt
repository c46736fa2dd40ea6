/*
 * Wraps a list of golf club entries, null by default.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse

import androidx.annotation.Keep
import com.valtatix.smartcaddie.serverlib.server.model.golfcourse.list.CCInfo

@Keep
data class StateClubResponse(
    var golfclubs: List<CCInfo>? = null
)
