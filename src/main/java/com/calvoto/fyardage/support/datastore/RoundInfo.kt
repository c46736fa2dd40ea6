/*
 * Holds one golf round as serializable data: the club, the round date, an out course and an in
 * course with their hole counts, and the current playing position. Holes of both courses count as
 * one run, out course first, and currentCourseIndex 0 selects the out course while any other value
 * selects the in course. Display names use the local text only when LocaleUtil finds the current
 * language in it, else the English text.
 */
package com.calvoto.fyardage.support.datastore

import com.calvoto.fyardage.support.locale.LocaleUtil
import java.time.Instant
import java.time.LocalDateTime
import java.util.TimeZone
import kotlinx.serialization.Serializable

@Serializable
data class RoundInfo(
    val serviceType: Int = 1,
    val isRounding: Boolean = false,
    val telraDexSeq: Long = 0L,
    val telradexNameLocal: String? = null,
    val telradexNameEng: String? = null,
    val address: String? = null,
    val roundDate: Long = 0L,
    val outCourseSeq: Long? = null,
    val outCourseNameEng: String? = null,
    val outCourseNameLocal: String? = null,
    val outCourseHoleCnt: Int = 0,
    val inCourseSeq: Long? = null,
    val inCourseNameEng: String? = null,
    val inCourseNameLocal: String? = null,
    val inCourseHoleCnt: Int = 0,
    val currentCourseIndex: Int = 0,
    val currentHoleIndex: Int? = null
) {

    /**
     * Computed once per instance, e.g. 9 out holes plus 9 in holes gives 18.
     */
    val allCourseHoleCnt: Int by lazy {
        outCourseHoleCnt + inCourseHoleCnt
    }

    val currentCourseSeq: Long?
        get() = if (currentCourseIndex == 0) {
            outCourseSeq
        } else {
            inCourseSeq
        }

    /**
     * With a 9-hole out course, index 1 starts at run index 9.
     */
    val currentCourseFirstHoleIndex: Int
        get() = if (currentCourseIndex == 0) {
            0
        } else {
            outCourseHoleCnt
        }

    fun getInstantOfRoundDate(): Instant {
        return Instant.ofEpochMilli(roundDate)
    }

    /**
     * Uses the device's default zone, so one roundDate can show different wall-clock times on
     * different devices.
     */
    fun getLocalDateTimeOfRoundDate(): LocalDateTime {
        return LocalDateTime.ofInstant(
            getInstantOfRoundDate(),
            TimeZone.getDefault().toZoneId()
        )
    }

    /**
     * An empty or rejected local name falls back to English, then to fixed text.
     */
    val preferredClubName: String
        get() = telradexNameLocal?.takeIf {
            it.isNotEmpty() && LocaleUtil.isContainsCurrentLanguage(it)
        } ?: telradexNameEng ?: "Unknown Golf Club"

    /**
     * Null whenever outCourseSeq is null, even if names are present.
     */
    val preferredOutCourseName: String?
        get() = if (outCourseSeq == null) {
            null
        } else {
            outCourseNameLocal?.takeIf {
                it.isNotEmpty() && LocaleUtil.isContainsCurrentLanguage(it)
            } ?: outCourseNameEng
        }

    val preferredInCourseName: String?
        get() = if (inCourseSeq == null) {
            null
        } else {
            inCourseNameLocal?.takeIf {
                it.isNotEmpty() && LocaleUtil.isContainsCurrentLanguage(it)
            } ?: inCourseNameEng
        }
}
