/*
 * Serializable response body carrying a list of CCInfo club entries, left null when the field is
 * absent.
 */
package com.valtatix.dorravel.serverlib.model.golfcourse

import com.valtatix.dorravel.serverlib.model.golfcourse.list.CCInfo
import kotlinx.serialization.Serializable

@Serializable
data class StateClubResponse(
    var golfclubs: List<CCInfo>? = null,
)
