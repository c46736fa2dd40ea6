/*
 * Models one course of a club: localized names, which must be assigned before they are read, and
 * its holes in list order. Equality and hashing use courseId alone. setGreenCheckRange passes the
 * range on to every hole.
 */
package com.valtatix.smartpin.gbc

import java.util.Locale

data class GBCCourse(val courseId: Int) {

    lateinit var courseNameKo: String
    lateinit var courseNameEn: String
    lateinit var courseNameEtc: String

    val holes: MutableList<GBCHole> = arrayListOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GBCCourse) return false
        return courseId == other.courseId
    }

    override fun hashCode(): Int {
        return courseId.hashCode()
    }

    fun getPreferredCourseName(): String {
        return when {
            // A Korean locale takes the Korean name, and any other non-English locale takes
            // courseNameEtc. Otherwise the first non-empty of English, Korean and Etc is used,
            // else "Unknown". For example, a French locale with an empty Etc name falls through to
            // English.
            Locale.getDefault().language == Locale.KOREAN.language && courseNameKo.isNotEmpty() -> courseNameKo
            Locale.getDefault().language != Locale.ENGLISH.language && courseNameEtc.isNotEmpty() -> {
                courseNameEtc
            }

            else -> listOf(
                courseNameEn, courseNameKo, courseNameEtc
            ).firstOrNull { it.isNotEmpty() } ?: "Unknown"
        }
    }

    fun setGreenCheckRange(rangeMeter: Double) {
        holes.forEach { hole ->
            hole.setGreenCheckRange(rangeMeter)
        }
    }
}
