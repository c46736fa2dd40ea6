/*
 * Page of club records together with the total page count.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.list

import androidx.annotation.Keep

@Keep
class CCInfoWithPage (
    var content: ArrayList<CCInfo>? = null,
    var totalPages: Int? = 0
)
