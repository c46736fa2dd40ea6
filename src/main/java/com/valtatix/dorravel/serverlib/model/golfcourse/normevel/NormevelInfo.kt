/*
 * The course map data of one club, exchanged with the server through kotlinx serialization and
 * stored in Room. toRoom copies the key fields into a NormevelInfoForRoom row and encodes the
 * whole object as its JSON column. The two public converters differ only in the isUserDownloaded
 * flag. The nested classes form the tree club, course, hole, and then green points and image
 * corners. The preferred-name getters pick the local name when it suits the current language.
 */
package com.valtatix.dorravel.serverlib.model.golfcourse.normevel

import com.valtatix.dorravel.serverlib.model.golfcourse.list.MapLocation
import com.valtatix.dorravel.serverlib.support.LocaleUtil
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * A club's course map data as the server sends it for one telradexSeq: its courses, each course's
 * holes with their outlines and green positions. Cached in Room as JSON (NormevelInfoForRoom).
 */
@Serializable
data class NormevelInfo(
    val telradexSeq: Long = 0,
    val clubId: String? = null,
    val ccid: String? = null,
    val countryCode: String? = null,
    val telradexNameEng: String? = null,
    val telradexNameLocal: String? = null,
    val locationX: Double = 0.0,
    val locationY: Double = 0.0,
    val mapZipFilePath: String? = null,
    val normevelModifyDate: Long = 0,
    val localMapPath: String? = null,
    val courseList: List<CourseInfo> = emptyList(),
    var isUpdateExist: Boolean = false,
) {
    /**
     * Falls back from the local name to the English name, then to a fixed text. For example, an
     * empty local name is skipped and a null English name then gives "Unknown Golf Club". A
     * non-empty local name is used only when LocaleUtil finds the current language in it.
     */
    val preferredClubName: String
        get() = telradexNameLocal?.takeIf { it.isNotEmpty() && LocaleUtil.isContainsCurrentLanguage(it) }
            ?: telradexNameEng ?: "Unknown Golf Club"

    /** The row of a map the user downloaded. */
    fun toNormevelInfoForRoom() = toRoom(isUserDownloaded = true)

    /** The row of a map fetched only for a round or a record, not listed as downloaded. */
    fun toNormevelInfoCacheForRoom() = toRoom(isUserDownloaded = false)

    /**
     * The JSON repeats the key fields and isUpdateExist next to their own columns, and it encodes
     * the downloaded flag nowhere. With the default Json instance, fields left at their default
     * values are omitted and come back as those defaults on decoding.
     */
    private fun toRoom(isUserDownloaded: Boolean) = NormevelInfoForRoom(
        telradexSeq = telradexSeq,
        clubId = clubId,
        ccid = ccid,
        isUpdateExist = isUpdateExist,
        isUserDownloaded = isUserDownloaded,
        json = Json.encodeToString(this),
    )

    /**
     * List fields default to empty, so a course missing them in the server's JSON decodes with
     * empty lists instead of failing.
     */
    @Serializable
    data class CourseInfo(
        val golfcourseSeq: Long = 0,
        var courseId: String = "",
        val courseNameEng: String? = null,
        val courseNameLocal: String? = null,
        val holeCnt: Int = 0,
        val status: Int = 0,
        val holeList: List<HoleInfo> = emptyList(),
        var hazardList: List<List<MapLocation>> = emptyList(),
        var waterList: List<List<MapLocation>> = emptyList(),
        var roadList: List<List<MapLocation>> = emptyList(),
    ) {
        // Same choice as preferredClubName, including the same fallback text.
        val preferredCourseName: String
            get() = courseNameLocal?.takeIf { it.isNotEmpty() && LocaleUtil.isContainsCurrentLanguage(it) }
                ?: courseNameEng ?: "Unknown Golf Club"
    }

    /**
     * Each inner list of the List<List<MapLocation>> fields is one outline, such as one bunker or
     * one fairway.
     */
    @Serializable
    data class HoleInfo(
        val golfholeSeq: Long = 0,
        val holeNumber: Int = 0,
        var holeId: Int = 0,
        val par: Int = 0,
        val holeMoviePath: String? = null,
        var mapImage: MapImageInfo? = null,
        var centralPathList: List<MapLocation> = emptyList(),
        var greenLocationList: List<GreenInfo> = emptyList(),
        var perimeterList: List<MapLocation> = emptyList(),
        var teeLocationList: List<MapLocation> = emptyList(),
        var greenList: List<List<MapLocation>> = emptyList(),
        var teeboxList: List<List<MapLocation>> = emptyList(),
        var fairwayList: List<List<MapLocation>> = emptyList(),
        var bunkerList: List<List<MapLocation>> = emptyList(),
    )

    /**
     * The back, center and front points may each be null.
     */
    @Serializable
    data class GreenInfo(
        val back: MapLocation? = null,
        val center: MapLocation? = null,
        val front: MapLocation? = null,
        val imagePath: String? = null,
    )

    /** The corners of a hole's map image. */
    @Serializable
    data class MapImageInfo(
        val leftTop: MapLocation? = null,
        val rightTop: MapLocation? = null,
        val leftBottom: MapLocation? = null,
        val rightBottom: MapLocation? = null,
    )
}
