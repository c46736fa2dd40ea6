/*
 * A serializable tee record that prints as its name.
 */
package com.valtatix.dorravel.serverlib.model.golfcourse.list

import kotlinx.serialization.Serializable

@Serializable
data class Tee(
    var golfteeSeq: Long = 0L,      // 티번호
    var teeName: String? = null,     // 티명
) {
    /**
     * A null name prints as an empty string.
     */
    override fun toString() = teeName ?: ""
}
