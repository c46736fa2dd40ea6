/*
 * Course data metadata whose URL fields map to the snake_case keys gbc_url and dec_url and whose
 * revision date is also parsed into a number.
 */
package com.valtatix.dorravel.serverlib.model.gbwatch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CourseDataInfo(
    val ccid: String,
    val revisionDate: String,
    @SerialName("gbc_url") val gbcUrl: String,
    @SerialName("dec_url") val decUrl: String
) {
    /**
     * Computed once at construction; a non-numeric revisionDate such as "abc" gives 0L instead of
     * throwing.
     */
    val revisionDateVal: Long = revisionDate.toLongOrNull() ?: 0L
}
