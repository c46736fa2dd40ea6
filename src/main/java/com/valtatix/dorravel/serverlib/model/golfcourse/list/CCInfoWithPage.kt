/*
 * Holds one page of CCInfo entries along with the total page count.
 */
package com.valtatix.dorravel.serverlib.model.golfcourse.list

import androidx.annotation.Keep
import androidx.room.Embedded

@Keep
data class CCInfoWithPage (
    @Embedded var content: List<CCInfo>? = null,
    var totalPages: Int? = 0
)
