/*
 * A Realm-stored, serializable round record made of courses, whose holes carry scores, photos and
 * shot tracks. The insert methods copy cached ScoreInfo and ShotInfo entries onto holes by
 * matching each entry's idx to a running index over holes sorted by hole number, course after
 * course in list order. The get methods build those cache lists back with the same kind of running
 * index, but they read only the first two courses. Totals and the completion check walk every hole
 * of every course.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import androidx.annotation.Keep
import cache.PhotoCache
import cache.ScoreInfo
import cache.ShotInfo
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.time.Instant
import java.time.LocalDateTime
import java.util.TimeZone
import kotlinx.serialization.Serializable
import util.isKorean

@Keep
@Serializable
open class Record : RealmObject {
    var telradexSeq: Long = 0

    @PrimaryKey
    var roundSeq: Long = 0

    var roundMemberSeq: Long = 0

    var telradexNameEng: String? = null

    var telradexNameLocal: String? = null

    var teeName: String? = null

    var modifyDate: Long? = 0

    var registDate: Long? = 0

    var roundDate: Long = 0

    var isSynced: Boolean = true

    var distanceToGreen: Int? = 1

    var serviceNo: Int? = 0
    var externalLogSeq: Long = 0

    var isPreview: Boolean? = false
    var logFileUrl: String? = null
    var resultFileUrl: String? = null

    var isPhotoScore: Boolean? = false
    var requestSeq: Int? = 0

    var status: Int? = 0

    var isCustom: Int? = 0

    var isDelete: Int? = 0


    /**
     * List order matters: the running hole index in the cache methods follows the courses in this
     * order.
     */
    var roundCourseList: RealmList<RecordCourse> = realmListOf()

    companion object {
        const val SERVICE_TYPE_SCORE_CARD = 0 // Score Card
        const val SERVICE_TYPE_GOLF_GPS = 1 // Golf GPS
        const val SERVICE_TYPE_MICRO_WEB = 2 // Micro Web
        const val SERVICE_TYPE_SMART_CADDIE = 3
        const val SERVICE_TYPE_SMART_CADDIE_PACKAGE = 5
    }

    val instantOfRoundDate: Instant
        get() = Instant.ofEpochMilli(roundDate)

    /**
     * Reads roundDate as epoch milliseconds and turns it into wall-clock time in the device's
     * current default zone, so the result moves if that zone changes; for example, roundDate 0
     * gives 1970-01-01T09:00 in a UTC+9 zone.
     */
    val localDateTimeOfRoundDate: LocalDateTime
        get() = LocalDateTime.ofInstant(instantOfRoundDate, TimeZone.getDefault().toZoneId())

    // The local name is used only when it is non-empty and Korean
    val preferredClubName: String
        get() = telradexNameLocal
            ?.takeIf { it.isNotEmpty() && it.isKorean() }
            ?: telradexNameEng
            ?: "Unknown Golf Club"

    fun insertRoundDiaryCacheData(memo: String?, photoCacheList: List<PhotoCache>) {
        // Only hole number 1 of the first course receives the memo and photos; with no course or
        // no such hole the call does nothing.
        roundCourseList.getOrNull(0)?.roundHoleList?.find { it.holeNo == 1 }?.run {

            this.memo = memo

            // Clearing first makes the new photos replace the old ones instead of piling up, and
            // an empty photoCacheList removes every photo.
            this.scorePhotoList.clear()
            this.scorePhotoList.addAll(
                photoCacheList.map {
                    RecordPhoto().apply {
                        holePhotoSeq = it.holePhotoSeq
                        imageUrl = it.imageUrl
                    }
                }
            )
        }
    }

    fun insertRoundScoreCacheData(scoreInfoList: List<ScoreInfo>) {
        dn.a_2.a.a("^^^^^^ scoreInfoList.size ${scoreInfoList.size}")
        scoreInfoList.forEach {
            dn.a_2.a.a("^^^^^^ scoreInfo.roundHoleIdx ${it.idx}")
        }

        // Flattens holes course by course, each course sorted by holeNo; with two nine-hole
        // courses, holes 1–9 of the first get indexes 0–8 and holes 1–9 of the second get 9–17.
        val phcHoleRecordList = mutableListOf<RecordHole>()
        this.roundCourseList.forEach {
            phcHoleRecordList.addAll(it.roundHoleList.sortedBy { it.holeNo })
        }

        phcHoleRecordList.forEachIndexed { roundHoleIdx, holeRecord ->
            dn.a_2.a.a("^^^^^^ roundCourseList[$roundHoleIdx] holeRecord ${holeRecord.holeNo}")

            // Only the first entry whose idx matches is applied; holes with no matching entry keep
            // their current values.
            scoreInfoList.find { it.idx == roundHoleIdx }?.let { scoreCache ->
                holeRecord.apply {
                    this.draw = scoreCache.draw
                    this.fairwayHit = scoreCache.fairway
                    this.score = scoreCache.score
                    this.putting = scoreCache.putting
                    this.bunker = scoreCache.bunker
                    this.penalty = scoreCache.penalty
                }
            }
        }
    }

    fun insertRoundShotCacheData(shotInfoList: List<ShotInfo>) {
        val phcHoleRecordList = mutableListOf<RecordHole>()
        this.roundCourseList.forEach {
            phcHoleRecordList.addAll(it.roundHoleList.sortedBy { it.holeNo })
        }

        // Every hole's shots are cleared, including holes with no entry in shotInfoList, so those
        // holes end up with an empty track.
        phcHoleRecordList.forEachIndexed { roundHoleIdx, holeRecord ->
            holeRecord.shotTrackingList.clear()
            holeRecord.shotTrackingList.addAll(
                shotInfoList.filter { it.idx == roundHoleIdx }.sortedBy { it.shotNo }.map {
                    RecordShotHistory().apply {
                        shotNo = it.shotNo
                        latitude = it.latitude
                        longitude = it.longitude
                        altitude = it.altitude
                        clubId = it.clubId
                        loft = it.loft
                    }
                }
            )
        }

    }

    /**
     * idxIndex keeps counting from the first course into the second, so the second course's first
     * hole gets idx 9 when the first course has nine holes; a third course is not read.
     */
    fun getRoundScoreCacheData(): List<ScoreInfo> {
        val scoreInfoList = mutableListOf<ScoreInfo>()

        var idxIndex = 0
        roundCourseList.getOrNull(0)?.roundHoleList?.sortedBy { it.holeNo }?.forEachIndexed { roundHoleIdx, holeRecord ->
            scoreInfoList.add(
                ScoreInfo(
                    idx = idxIndex,
                    holeNo = holeRecord.holeNo,
                    par = holeRecord.par,
                    draw = holeRecord.draw,
                    fairway = holeRecord.fairwayHit,
                    bunker = holeRecord.bunker,
                    penalty = holeRecord.penalty,
                    putting = holeRecord.putting,
                    score = holeRecord.score
                )
            )
            idxIndex++
        }

        roundCourseList.getOrNull(1)?.roundHoleList?.sortedBy { it.holeNo }?.forEachIndexed { roundHoleIdx, holeRecord ->
            scoreInfoList.add(
                ScoreInfo(
                    idx = idxIndex,
                    holeNo = holeRecord.holeNo,
                    par = holeRecord.par,
                    draw = holeRecord.draw,
                    fairway = holeRecord.fairwayHit,
                    bunker = holeRecord.bunker,
                    penalty = holeRecord.penalty,
                    putting = holeRecord.putting,
                    score = holeRecord.score
                )
            )
            idxIndex++
        }
        return scoreInfoList
    }

    /**
     * Emits one ShotInfo per stored shot, tagged with its hole's running index.
     */
    fun getRoundShotCacheData(): List<ShotInfo> {
        val shotCacheList = mutableListOf<ShotInfo>()

        var idxIndex = 0
        roundCourseList.getOrNull(0)?.roundHoleList?.sortedBy { it.holeNo }?.forEachIndexed { roundHoleIdx, holeRecord ->

            holeRecord.shotTrackingList.sortedBy { it.shotNo }
                .forEach { shotInfo ->
                    shotCacheList.add(
                        ShotInfo(
                            idx = idxIndex,
                            holeNo = holeRecord.holeNo,
                            shotNo = shotInfo.shotNo,
                            latitude = shotInfo.latitude,
                            longitude = shotInfo.longitude,
                            altitude = shotInfo.altitude,
                            loft = shotInfo.loft,
                            clubId = shotInfo.clubId
                        )
                    )
                }
            // Counts up once per hole even when the hole has no shots, so the idx values match
            // those from getRoundScoreCacheData.
            idxIndex++
        }

        roundCourseList.getOrNull(1)?.roundHoleList?.sortedBy { it.holeNo }?.forEachIndexed { roundHoleIdx, holeRecord ->

            holeRecord.shotTrackingList.sortedBy { it.shotNo }
                .forEach { shotInfo ->
                    shotCacheList.add(
                        ShotInfo(
                            idx = idxIndex,
                            holeNo = holeRecord.holeNo,
                            shotNo = shotInfo.shotNo,
                            latitude = shotInfo.latitude,
                            longitude = shotInfo.longitude,
                            altitude = shotInfo.altitude,
                            loft = shotInfo.loft,
                            clubId = shotInfo.clubId
                        )
                    )
                }
            idxIndex++
        }
        return shotCacheList
    }

    fun getTotalPar(): Int {
        var totalPar = 0
        // A hole's par counts only when its score is above zero, so a par 4 hole with score 0 adds
        // nothing and the total covers only holes that have a score.
        this.roundCourseList.forEach {
            it.roundHoleList.forEach { holeRecord ->
                totalPar += if (holeRecord.score > 0) holeRecord.par else 0
            }
        }
        return totalPar
    }

    fun getTotalStroke(): Int {
        var totalStroke = 0
        // Adds raw scores from every course; holes without a score add 0.
        this.roundCourseList.forEach {
            it.roundHoleList.forEach { holeRecord ->
                totalStroke += holeRecord.score
            }
        }
        return totalStroke
    }

    fun isAllRoundCompleted(): Boolean {
        val allHoleRecords = mutableListOf<RecordHole>()
        this.roundCourseList.forEach {
            allHoleRecords.addAll(it.roundHoleList)
        }

        // Needs exactly 18 holes in total, such as two nine-hole courses, with every score and par
        // non-zero; 27 holes, or one hole scored 0, gives false.
        return allHoleRecords.size == 18 &&
                allHoleRecords.all { it.score != 0 } &&
                allHoleRecords.all { it.par != 0 }
    }

}
