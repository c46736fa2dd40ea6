/*
 * Models a recorded golf course that trims its holes when built and picks a display name by
 * locale.
 */
package com.valtatix.dorravel.serverlib.model.game.record

import androidx.room.Ignore
import com.valtatix.dorravel.serverlib.support.LocaleUtil
import kotlinx.serialization.Serializable

@Serializable
data class RecordCourse(
    var golfCourseSeq: Long? = 0,
    var courseNameEng: String? = null,
    var courseNameLocal: String? = null,
    var roundHoleList: List<RecordHole> = emptyList()
) {
    /**
     * Example: pars 4,3,0,5 become 4,3, so courseHoleCnt is 2.
     */
    init {
        // Keep holes only up to the first one whose par is zero
        roundHoleList = roundHoleList.takeWhile { it.par != 0 }
    }

    @get:Ignore
    val courseHoleCnt: Int get() = roundHoleList.size

    @get:Ignore
    val preferredCourseName: String get() {
        // The local name is used only if it is non-empty and matches the current language;
        // otherwise the English name, then the fixed text.
        return courseNameLocal?.takeIf {
            it.isNotEmpty() && LocaleUtil.isContainsCurrentLanguage(it)
        } ?: courseNameEng ?: "Unknown Golf Club"
    }
}
