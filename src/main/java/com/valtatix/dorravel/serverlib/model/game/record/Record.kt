/*
 * Record models one golf round: club names, dates, sync flags and a list of courses, each holding
 * holes with scores, shots, memo and photos. Computed properties flatten the holes of the first
 * two courses, sorted by hole number, into flat cache rows keyed by a running round-hole index.
 * The insert methods go the other way and write cache rows back onto holes matched by that same
 * index. The other members total scores, check completeness, and serialize the whole record to
 * JSON for Room storage. Because copy() is a shallow data-class copy, the holes changed by the
 * insert and diary methods are the same objects the original Record holds.
 */
package com.valtatix.dorravel.serverlib.model.game.record

import androidx.room.Ignore
import com.valtatix.dorravel.serverlib.cache.RoundPhotoInfo
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import com.valtatix.dorravel.serverlib.support.LocaleUtil
import java.time.Instant
import java.time.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class Record(
    val telradexSeq: Long = 0L,
    var roundSeq: Long = 0L,
    var roundMemberSeq: Long = 0L,
    var telradexNameEng: String? = null,
    var telradexNameLocal: String? = null,
    var teeName: String? = null,
    var modifyDate: Long? = 0L,
    var registDate: Long? = 0L,
    var roundDate: Long = 0L,
    var isSynced: Boolean = true,
    var distanceToGreen: Int? = 1,
    var serviceNo: Int? = SERVICE_TYPE_SCORE_CARD,
    var externalLogSeq: Long = 0L,
    var isPreview: Boolean? = false,
    var logFileUrl: String? = null,
    var resultFileUrl: String? = null,

    @SerialName("photoScore")
    var isPhotoScore: Boolean? = false,

    var requestSeq: Int? = 0,
    var status: Int? = 0,
    var isCustom: Int? = 0,
    var isDelete: Int = 0,
    var roundCourseList: List<RecordCourse> = emptyList(),
) {
    /**
     * roundDate is read as epoch milliseconds.
     */
    val instantOfRoundDate: Instant
        get() = Instant.ofEpochMilli(roundDate)

    /**
     * Uses the device's default time zone, so the same roundDate can show a different local time
     * on devices in different zones.
     */
    val localDateTimeOfRoundDate: LocalDateTime
        get() {
            return LocalDateTime.ofInstant(
                instantOfRoundDate,
                java.util.TimeZone.getDefault().toZoneId()
            )
        }

    /**
     * The local name wins only when it is non-empty and LocaleUtil says it contains the current
     * language. Otherwise the English name is used, and "Unknown Golf Club" when both are missing.
     */
    @get:Ignore
    val preferredClubName: String
        get() =
            (telradexNameLocal?.let { if (it.isNotEmpty() && LocaleUtil.isContainsCurrentLanguage(it)) it else null }
                ?: telradexNameEng ?: "Unknown Golf Club")// local : eng

    /**
     * Only the first two courses are read. Their indices run on from one course to the next: with
     * nine holes in course one, course two's holes get roundHoleIdx 9 through 17.
     */
    val roundScoreCacheData: List<RoundScoreInfo>
        get() {
            val dataList = mutableListOf<RoundScoreInfo>()

            val hole1list = roundCourseList.getOrNull(0)?.roundHoleList
            // Size is taken before sorting, which does not change it. A missing first course gives
            // 0, so the second course's indices then start at 0.
            val hole1size = hole1list?.size ?: 0
            roundCourseList.getOrNull(0)?.roundHoleList?.sortedBy {
                it.holeNo
            }?.let {
                dataList.addAll(it.mapIndexed { index, item ->
                    RoundScoreInfo(
                        roundHoleIdx = index,
                        courseHoleNo = item.holeNo,
                        par = item.par,
                        draw = item.draw,
                        fairwayHit = item.fairwayHit,
                        bunker = item.bunker,
                        penalty = item.penalty,
                        putting = item.putting,
                        score = item.score
                    )
                })
            }
            roundCourseList.getOrNull(1)?.roundHoleList?.sortedBy {
                it.holeNo
            }?.let {
                dataList.addAll(it.mapIndexed { index, item ->
                    RoundScoreInfo(
                        roundHoleIdx = hole1size + index,
                        courseHoleNo = item.holeNo,
                        par = item.par,
                        draw = item.draw,
                        fairwayHit = item.fairwayHit,
                        bunker = item.bunker,
                        penalty = item.penalty,
                        putting = item.putting,
                        score = item.score
                    )
                })
            }
            return dataList
        }

    /**
     * index counts holes, not shots, and goes up even for a hole with no shots. This keeps each
     * shot's roundHoleIdx equal to the index its hole has in roundScoreCacheData.
     */
    val roundShotCacheData: List<RoundShotInfo>
        get() {
            val dataList = mutableListOf<RoundShotInfo>()
            var index = 0
            roundCourseList.getOrNull(0)?.roundHoleList?.sortedBy {
                it.holeNo
            }?.let {
                it.forEach { recordHole ->
                    recordHole.shotTrackingList.sortedBy {
                        it.shotNo
                    }.let {
                        dataList.addAll(it.map {
                            RoundShotInfo(
                                roundHoleIdx = index,
                                courseHoleNo = recordHole.holeNo,
                                holeShotOrderNo = it.shotNo,
                                latitude = it.latitude,
                                longitude = it.longitude,
                                altitude = it.altitude,
                                loft = it.loft,
                                clubId = it.clubId,
                            )
                        })
                    }
                    // This increment comes after the hole's shots, so every shot of a hole shares
                    // one index.
                    index += 1
                }
            }
            roundCourseList.getOrNull(1)?.roundHoleList?.sortedBy {
                it.holeNo
            }?.let {
                it.forEach { recordHole ->
                    recordHole.shotTrackingList.sortedBy {
                        it.shotNo
                    }.let {
                        dataList.addAll(it.map {
                            RoundShotInfo(
                                roundHoleIdx = index,
                                courseHoleNo = recordHole.holeNo,
                                holeShotOrderNo = it.shotNo,
                                latitude = it.latitude,
                                longitude = it.longitude,
                                altitude = it.altitude,
                                loft = it.loft,
                                clubId = it.clubId,
                            )
                        })
                    }
                    index += 1
                }
            }
            return dataList
        }

    /**
     * Par counts only for holes with a score above zero, so the total covers played holes. For
     * example, a par 4 scored 5 plus an unscored par 3 gives 4.
     */
    val totalPar: Int
        get() {
            var score = 0
            roundCourseList.forEach {
                score += it.roundHoleList.sumOf {
                    if (it.score > 0) {
                        it.par
                    } else {
                        0
                    }
                }
            }
            return score
        }

    /**
     * Sums the holes of every course, not just the first two; an unscored hole adds its score of
     * 0.
     */
    val totalStroke: Int
        get() {
            var score = 0
            roundCourseList.forEach {
                score += it.roundHoleList.sumOf { it.score }
            }

            return score
        }

    /**
     * True only with exactly 18 holes across all courses and no score or par of 0. A 27-hole round
     * is therefore never complete.
     */
    @get:Ignore
    val isAllRoundCompleted: Boolean
        get() {
            val holeList = mutableListOf<RecordHole>()

            roundCourseList.forEach {
                holeList.addAll(it.roundHoleList)
            }

            return holeList.size == 18 && !holeList.any { it.score == 0 } && !holeList.any { it.par == 0 }
        }

    /**
     * The memo and photos go on hole 1 of the first course. If that hole is missing, the returned
     * copy is unchanged. Each photo keeps only holePhotoSeq and imageUrl.
     */
    fun insertRoundDiaryCacheData(memo: String?, photoCacheList: List<RoundPhotoInfo>): Record {
        val newRecord = this.copy()
        newRecord.roundCourseList.getOrNull(0)?.roundHoleList?.find {
            it.holeNo == 1
        }?.let {
            it.memo = memo
            it.scorePhotoList = photoCacheList.map {
                RecordPhoto().apply {
                    holePhotoSeq = it.holePhotoSeq
                    imageUrl = it.imageUrl
                }
            }
        }
        return newRecord
    }

    /**
     * Holes are sorted per course and concatenated, so for the first two courses the list index
     * matches roundHoleIdx in roundScoreCacheData. A hole with no matching row keeps its values;
     * if two rows share an index, find takes the first. Par is never written back.
     */
    fun insertRoundScoreCacheData(scoreInfoList: List<RoundScoreInfo>): Record {
        val newRecord = this.copy()
        val holeIndexList = mutableListOf<RecordHole>()
        newRecord.roundCourseList.forEach {
            holeIndexList.addAll(it.roundHoleList.sortedBy { it.holeNo })
        }
        holeIndexList.forEachIndexed { index, recordHole ->
            scoreInfoList.find {
                it.roundHoleIdx == index
            }?.let {
                recordHole.draw = it.draw
                recordHole.fairwayHit = it.fairwayHit
                recordHole.score = it.score
                recordHole.putting = it.putting
                recordHole.bunker = it.bunker
                recordHole.penalty = it.penalty
            }
        }
        return newRecord
    }

    /**
     * Unlike the score method, this replaces every hole's shot list. A hole with no rows for its
     * index ends up with an empty list.
     */
    fun insertRoundShotCacheData(shotInfoList: List<RoundShotInfo>): Record {
        val newRecord = this.copy()
        val holeIndexList = mutableListOf<RecordHole>()
        newRecord.roundCourseList.forEach {
            holeIndexList.addAll(it.roundHoleList.sortedBy { it.holeNo })
        }
        holeIndexList.forEachIndexed { index, recordHole ->
            shotInfoList.filter { it.roundHoleIdx == index }.let {
                recordHole.shotTrackingList = it.map {
                    (RecordShotHistory().apply {
                        shotNo = it.holeShotOrderNo
                        latitude = it.latitude
                        longitude = it.longitude
                        altitude = it.altitude
                        clubId = it.clubId
                        loft = it.loft
                    })
                }.sortedBy { it.shotNo }
            }
        }
        return newRecord
    }

    /**
     * Targets the same hole as insertRoundDiaryCacheData, but stores the given RecordPhoto list as
     * it is.
     */
    fun setRoundDiary(memo: String?, scorePhotoList: List<RecordPhoto>): Record {
        val newRecord = this.copy()
        newRecord.roundCourseList.getOrNull(0)?.roundHoleList?.find {
            it.holeNo == 1
        }?.let {
            it.memo = memo
            it.scorePhotoList = scorePhotoList
        }
        return newRecord
    }

    /**
     * Copies a few key fields into their own columns and keeps the full record, nested holes
     * included, in the json field.
     */
    internal fun toRecordForRoom(): RecordForRoom {
        return RecordForRoom(
            telradexSeq = this.telradexSeq,
            roundSeq = this.roundSeq,
            roundDate = this.roundDate,
            isDelete = this.isDelete,
            isSynced = this.isSynced,
            requestSeq = this.requestSeq,
            json = Json.encodeToString(this),
        )
    }

    /**
     * These are the codes used in serviceNo, which defaults to SERVICE_TYPE_SCORE_CARD.
     */
    companion object {
        const val SERVICE_TYPE_SCORE_CARD = 0
        const val SERVICE_TYPE_GOLF_GPS = 1
        const val SERVICE_TYPE_MICRO_WEB = 2
        const val SERVICE_TYPE_SMART_CADDIE = 3
        const val SERVICE_TYPE_SMART_CADDIE_PACKAGE = 5
    }
}
