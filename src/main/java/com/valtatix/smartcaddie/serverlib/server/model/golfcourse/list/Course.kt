/*
 * Serializable course record that carries its list of holes; its text form is only the English
 * name.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.list

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Course(
    var golfcourseSeq: Long = 0L,
    var courseNameEng: String? = null,
    var courseNameLocal: String? = null,
    var holeList: List<Hole> = arrayListOf()
) {
    override fun toString(): String {
        // A null English name gives an empty string, never "null".
        return courseNameEng ?: ""
    }
}
