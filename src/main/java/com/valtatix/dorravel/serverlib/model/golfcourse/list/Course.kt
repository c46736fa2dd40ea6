/*
 * Serializable course record with an ID, English and local names, and its holes.
 */
package com.valtatix.dorravel.serverlib.model.golfcourse.list

import kotlinx.serialization.Serializable

@Serializable
data class Course (
    var golfcourseSeq: Long = 0L,
    var courseNameEng: String? = null,
    var courseNameLocal: String? = null,
    var holeList: MutableList<Hole> = mutableListOf()
){
    /**
     * Renders only the English name, or blank when it is null.
     */
    override fun toString(): String {
        return courseNameEng ?: ""
    }
}
