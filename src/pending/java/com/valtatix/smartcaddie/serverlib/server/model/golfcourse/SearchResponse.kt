/*
 * Holds one page of golf club search results; paging counters default to zero, the list to null.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse

import androidx.annotation.Keep
import com.valtatix.smartcaddie.serverlib.server.model.golfcourse.list.CCInfo

@Keep
data class SearchResponse(
    var totalElements: Int? = 0,
    var page: Int? = 0,
    var totalPages: Int? = 0,
    var size: Int? = 0,
    var golfClubs: List<CCInfo>? = null
)
