/*
 * Serializable paged search result that wraps a list of CCInfo entries alongside its paging
 * counts.
 */
package com.valtatix.dorravel.serverlib.model.golfcourse

import com.valtatix.dorravel.serverlib.model.golfcourse.list.CCInfo

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode to zero or null.
 */
@Serializable
data class SearchResponse(
    var totalElements: Int? = 0,
    var page: Int? = 0,
    var totalPages: Int? = 0,
    var size: Int? = 0,
    var golfClubs: List<CCInfo>? = null,
)
